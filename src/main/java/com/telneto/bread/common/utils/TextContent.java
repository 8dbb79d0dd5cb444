/*
 * A two-argument function that takes a Composer and an int of flags. Unless it takes the
 * composer.D() branch, it draws the text through x9_2.b with TextStyles.buttonLarge, the app's
 * horizontal and vertical padding and a fixed alignment. It returns Unit either way.
 */
package com.telneto.bread.common.utils;

import androidx.compose.material.x9_2;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.w_2;

import app.ui.typography.AppDimens;
import app.theme.TextStyles;

import k2.o1_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TextContent implements Function2 {
    public final String text;

    public TextContent(String text) {
        this.text = text;
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        Composer composer = (Composer) o;
        // Only bits 0, 1 and 3 of the flags are compared, so 6 masks to 2 and can take the D
        // branch, while 3 masks to 3 and always draws.
        if ((((Number) o2).intValue() & 0xb) == 2 && composer.w()) {
            composer.D();
        } else {
                o1_2 localTextStyle = TextStyles.buttonLarge;
                int alignValue = t2.y_2.e;

                w_2 modifier = androidx.compose.foundation.layout.q_2.t(w_2.H0, AppDimens.horizontalPadding, AppDimens.verticalPadding);
                t2.y_2 textAlign = new t2.y_2(alignValue);

                x9_2.b(text, modifier, 0L, 0L, null, null, null, 0L, null, textAlign, 0L, 0, false, 0, 0, null, localTextStyle, composer, 48, 1572864, 65020);

        }

        return Unit.INSTANCE;
    }
}
