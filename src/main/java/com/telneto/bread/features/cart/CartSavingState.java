/*
 * A stateless CartEvent singleton; identity against Instance is the only meaningful equality.
 */
package com.telneto.bread.features.cart;

public final class CartSavingState implements CartEvent {
    public static final CartSavingState Instance = new CartSavingState();

    private CartSavingState() {}
}
