/*
 * Function2 that draws one text line from a string resource: the stored id if there is one,
 * otherwise generic_error_with_retry. It passes Color.d and the fixed trailing arguments 384, 0
 * and 131066 to x9_2.b. The same changed-flags check as the sibling lambdas can call composer.D()
 * instead.
 */
package com.telneto.bread.common.composables.layout;

import androidx.compose.material.x9_2;
import androidx.compose.ui.graphics.Color;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ErrorTextLambda implements Function2 {
    /**
     * May be null; a null value selects the generic_error_with_retry resource when the text is
     * drawn.
     */
    public final Integer titleRes;

    public ErrorTextLambda(Integer num) {
        this.titleRes = num;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        int changed = ((Number) obj2).intValue();
        if ((changed & 11) == 2 && composer.w()) {
            composer.D();
        } else {
            Integer num = this.titleRes;
            // For example, a null titleRes passes R.string.generic_error_with_retry to g_2.R, and
            // titleRes 42 passes 42.
            String message = com.stripe.android.camera.framework.util.g_2.R(composer, num != null ? num.intValue() : com.telneto.bread.R.string.generic_error_with_retry);
            Color.a.getClass();
            x9_2.b(message, null, Color.d, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 384, 0, 131066);
        }
        return Unit.INSTANCE;
    }
}
