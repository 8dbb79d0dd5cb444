/*
 * A memberless marker type implemented by the hidden, loading and visible upsell singletons.
 */
package com.telneto.bread.features.pdp.upsell;

public interface UpsellState {
}
