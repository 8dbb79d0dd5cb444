/*
 * A stateless CartEvent singleton; since equals is not overridden, compare it by identity.
 */
package com.telneto.bread.features.cart;

public final class CartEmptyPromptState implements CartEvent {
    public static final CartEmptyPromptState Instance = new CartEmptyPromptState();

    private CartEmptyPromptState() {}
}
