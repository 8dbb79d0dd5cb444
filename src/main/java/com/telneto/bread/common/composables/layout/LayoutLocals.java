/*
 * Holds two values, each created by push.TextUnits.localOf from its own new
 * ComposableSwitchLambda(4), so the two do not share that object. Both are created once, menuLocal
 * first, when the class initializes.
 */
package com.telneto.bread.common.composables.layout;

public abstract class LayoutLocals {
    public static final androidx.compose.runtime.a0_2 menuLocal;
    public static final androidx.compose.runtime.a0_2 orderLocal;

    static {
        menuLocal = push.TextUnits.localOf(new com.telneto.bread.common.ComposableSwitchLambda(4));
        orderLocal = push.TextUnits.localOf(new com.telneto.bread.common.ComposableSwitchLambda(4));
    }
}
