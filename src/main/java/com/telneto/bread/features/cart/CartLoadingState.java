/*
 * A stateless CartEvent singleton, created once when the class loads.
 */
package com.telneto.bread.features.cart;

public final class CartLoadingState implements CartEvent {
    public static final CartLoadingState Instance = new CartLoadingState();

    private CartLoadingState() {}
}
