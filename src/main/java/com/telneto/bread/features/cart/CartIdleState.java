/*
 * A stateless CartEvent singleton; the private constructor allows no other instances besides
 * Instance.
 */
package com.telneto.bread.features.cart;

public final class CartIdleState implements CartEvent {
    public static final CartIdleState Instance = new CartIdleState();

    private CartIdleState() {}
}
