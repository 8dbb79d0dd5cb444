/*
 * Shared function object that ignores its argument and returns null for every input.
 */
package com.telneto.bread.features.menu.combo;

import kotlin.jvm.functions.Function1;

public final class ComboNoOpFunction implements Function1 {
    public static final ComboNoOpFunction INSTANCE = new ComboNoOpFunction();

    @Override
    public final Object invoke(Object obj) {
        return null;
    }
}
