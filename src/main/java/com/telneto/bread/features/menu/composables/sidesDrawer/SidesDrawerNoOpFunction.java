/*
 * Single shared function that ignores its argument and returns null rather than Unit.
 */
package com.telneto.bread.features.menu.composables.sidesDrawer;

import kotlin.jvm.functions.Function1;

public final class SidesDrawerNoOpFunction implements Function1 {
    public static final SidesDrawerNoOpFunction INSTANCE = new SidesDrawerNoOpFunction();

    @Override
    public final Object invoke(Object obj) {
        return null;
    }
}
