/*
 * A stateless CartEvent singleton; the private constructor keeps Instance unique.
 */
package com.telneto.bread.features.cart;

public final class CartUpdatingState implements CartEvent {
    public static final CartUpdatingState Instance = new CartUpdatingState();

    private CartUpdatingState() {}
}
