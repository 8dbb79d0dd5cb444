/*
 * Holds one ComposableLambda, built once in the static initializer around
 * CloseIconComposable.INSTANCE with a fixed numeric key and false as its third argument.
 */
package com.telneto.bread.features.order.incafeordering;

import composelambda.ComposableLambda;

public final class CloseIconComposables {
    public static final CloseIconComposables INSTANCE = new CloseIconComposables();

    public static final ComposableLambda closeIconContent;

    static {
        CloseIconComposable content = CloseIconComposable.INSTANCE;
        closeIconContent = new ComposableLambda(
                1341821906,
                content,
                false);
    }
}
