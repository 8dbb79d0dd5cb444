/*
 * Has no fields; the int constructor ignores its marker and calls the private one.
 */
package com.telneto.bread.features.cart.addToCartHelper;

public final class AddToCartHelperConstants {
    public AddToCartHelperConstants(int marker) {
        this();
    }

    private AddToCartHelperConstants() {}
}
