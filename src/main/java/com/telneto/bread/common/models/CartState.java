package com.telneto.bread.common.models;

/**
 * States that a Cart can be in
 */
public enum CartState {
    /**
     * Only two states exist: the cart is either updated or still updating.
     */
    STATUS_CART_UPDATED, STATUS_CART_UPDATING
}
