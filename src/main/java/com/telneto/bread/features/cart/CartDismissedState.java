/*
 * A stateless CartEvent singleton; the private constructor leaves Instance as the only object.
 */
package com.telneto.bread.features.cart;

public final class CartDismissedState implements CartEvent {
    public static final CartDismissedState Instance = new CartDismissedState();

    private CartDismissedState() {}
}
