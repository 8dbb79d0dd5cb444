/*
 * A stateless singleton that draws the no_cafes_from_search_area string. After the usual skip
 * test, it adds a spacer through Spacers.addWidthSpacerG and then the text in vc.a_2.x style.
 */
package com.telneto.bread.features.cafesearch.screens.cafesearch.composables;

import androidx.compose.material.x9_2;

import com.telneto.bread.R;
import com.telneto.bread.common.composables.layout.Spacers;

import k2.o1_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.text.style.y_2;

public final class NoCafesMessage implements Function2 {
    public static final NoCafesMessage instance = new NoCafesMessage();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        if ((((Number) obj2).intValue() & 11) == 2 && composer.w()) {
            composer.D();
        } else {
            Spacers.addWidthSpacerG(composer, 0);
            String message = com.stripe.android.camera.framework.util.g_2.R(composer, R.string.no_cafes_from_search_area);
            o1_2 textStyle = vc.a_2.x;
            int alignment = y_2.e;
            // Unlike the other text calls here, this one passes a y_2 built from y_2.e as its
            // tenth argument, and its final mask is 65022 rather than the 65534 the others use.
            x9_2.b(message, null, 0L, 0L, null, null, null, 0L, null, new y_2(alignment), 0L, 0, false, 0, 0, null, textStyle, composer, 0, 0, 65022);
        }
        return Unit.INSTANCE;
    }
}
