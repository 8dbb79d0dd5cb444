/*
 * A stateless CartEvent singleton; Instance is the only object, so comparing against it is enough.
 */
package com.telneto.bread.features.cart;

public final class CartEmptyState implements CartEvent {
    public static final CartEmptyState Instance = new CartEmptyState();

    private CartEmptyState() {}
}
