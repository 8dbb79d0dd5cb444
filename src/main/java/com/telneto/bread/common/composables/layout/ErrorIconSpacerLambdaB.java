/*
 * Function2 that draws AlertIcon.Preview with flags 6 when the changed flags masked with 11 differ
 * from 2 or composer.w() is false, and otherwise calls composer.D(); its static block creates one
 * instance that nothing keeps.
 */
package com.telneto.bread.common.composables.layout;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ErrorIconSpacerLambdaB implements Function2 {
    /**
     * Always 0; ErrorIconLayoutHolder reads it only to run this class's static block.
     */
    public static final int value;

    static {
        value = 0;
        new ErrorIconSpacerLambdaB();
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        int changed = ((Number) obj2).intValue();
        if ((changed & 11) != 2 || !composer.w()) {
            AlertIcon.Preview(composer, 6);
        } else {
            composer.D();
        }
        return Unit.INSTANCE;
    }
}
