/*
 * Holds one shared composable block, built once in the static initializer around
 * RetiredPlacardPreview.INSTANCE, which RetiredPlacardLambda passes to the snackbar scaffold.
 */
package com.telneto.bread.features.pdp.retiredplacard;

import composition.ComposableBlock;

public final class RetiredPlacardComposables {
    public static final RetiredPlacardComposables INSTANCE = new RetiredPlacardComposables();
    public static final ComposableBlock placardContent;

    static {
        RetiredPlacardPreview preview = RetiredPlacardPreview.INSTANCE;
        placardContent = new ComposableBlock(-1707959962, preview, false);
    }
}
