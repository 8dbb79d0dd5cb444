/*
 * Builds one shared r1.o_2 at class load from the no-op EmptyContent.INSTANCE, 615797455 and
 * false, and exposes a singleton holder beside it.
 */
package com.telneto.bread.features.cart.composables;

public final class CartComposableHolder {
    public static final CartComposableHolder instance = new CartComposableHolder();
    /**
     * This is assigned once in the static block below, so every reader sees the same object.
     */
    public static final r1.o_2 cartPlaceholder;

    static {
        EmptyContent emptyContent = EmptyContent.INSTANCE;
        cartPlaceholder = new r1.o_2(615797455, emptyContent, false);
    }
}
