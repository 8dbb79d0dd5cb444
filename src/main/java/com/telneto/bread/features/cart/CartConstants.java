/*
 * Has no fields; the int constructor discards its marker and delegates to the private constructor.
 */
package com.telneto.bread.features.cart;

public final class CartConstants {
    public CartConstants(int marker) {
        this();
    }

    private CartConstants() {}
}
