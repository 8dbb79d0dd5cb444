/*
 * Draws the green phone drawable with its localized description as a stateless singleton, which
 * RecoveryIcons wraps as callIcon for the cafe row's call button.
 */
package com.telneto.bread.views.orderconfirmation.recovery;

import androidx.compose.foundation.ImageKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.painter.Painter;

import com.telneto.bread.R;
import com.stripe.android.camera.framework.util.g_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class CallIconContent implements Function2 {

    /**
     * One shared instance; the class has no fields, so every use draws the same image.
     */
    public static final CallIconContent instance = new CallIconContent();

    @Override
    public final Object invoke(Object obj, Object changed) {
        Composer composer = (Composer) obj;
        // Skip when nothing changed and the composer allows skipping
        if ((((Number) changed).intValue() & 11) == 2 && composer.w()) {
            composer.D();
        } else {
            // Only the painter, description, composer and Painter.$stable are given; the other
            // arguments are null or zero.
            ImageKt.a(PainterResources.painterResource(R.drawable.ic_phone_green, composer, 0), g_2.R(composer, R.string.call_icon_description), null, null, null, 0.0f, null, composer, Painter.$stable, 124);
        }
        return Unit.INSTANCE;
    }
}
