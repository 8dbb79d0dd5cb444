package com.telneto.bread.order;

/**
 * Declares no methods, so it serves only as a marker type.
 */
public interface OrderListener {
}
