/*
 * Creates once, in its static initializer, a ContentLambda wrapping the shared
 * CheckoutComposablesContent instance with -524145302 and false, and exposes it as content.
 */
package com.telneto.bread.com.telneto.bread.features.checkout;

import composables.ContentLambda;

public final class CheckoutComposables {

    public static final CheckoutComposables INSTANCE = new CheckoutComposables();
    public static final ContentLambda content;

    static {
        CheckoutComposablesContent lambda = CheckoutComposablesContent.INSTANCE;
        content = new ContentLambda(-524145302, lambda, false);
    }
}
