/*
 * A singleton outcome; AddToCartCallback in mode 1 resumes its continuation with this Instance.
 */
package com.telneto.bread.features.cart.addToCartHelper;

public final class AddToCartFailure implements AddToCartOutcome {
    public static final AddToCartFailure Instance = new AddToCartFailure();

    private AddToCartFailure() {}
}
