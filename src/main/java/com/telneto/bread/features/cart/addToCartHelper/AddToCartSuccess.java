/*
 * A singleton outcome; AddToCartCallback in mode 0 resumes its continuation with this Instance.
 */
package com.telneto.bread.features.cart.addToCartHelper;

public final class AddToCartSuccess implements AddToCartOutcome {
    public static final AddToCartSuccess Instance = new AddToCartSuccess();

    private AddToCartSuccess() {}
}
