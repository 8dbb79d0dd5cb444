/*
 * A stateless singleton that is both a CartEvent and a RewardItem, so one Instance serves both.
 */
package com.telneto.bread.features.cart;

public final class CartErrorState implements CartEvent, com.telneto.bread.features.cart.rewards.RewardItem {
    public static final CartErrorState Instance = new CartErrorState();

    private CartErrorState() {}
}
