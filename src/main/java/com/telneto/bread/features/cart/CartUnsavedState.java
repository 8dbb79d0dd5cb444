/*
 * A stateless CartEvent singleton; Instance is built once when the class loads.
 */
package com.telneto.bread.features.cart;

public final class CartUnsavedState implements CartEvent {
    public static final CartUnsavedState Instance = new CartUnsavedState();

    private CartUnsavedState() {}
}
