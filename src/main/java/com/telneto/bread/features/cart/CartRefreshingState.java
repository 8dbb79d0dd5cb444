/*
 * A stateless CartEvent singleton; every use shares the one Instance.
 */
package com.telneto.bread.features.cart;

public final class CartRefreshingState implements CartEvent {
    public static final CartRefreshingState Instance = new CartRefreshingState();

    private CartRefreshingState() {}
}
