/*
 * Renders one of two order confirmation pieces, chosen by kind, from a stored int and a
 * Serializable whose real type depends on that kind. Kinds 0 and 1 run the same code: they load a
 * painter for the stored type through RecoveryUiKt.loadPainter and show it with the Serializable
 * as its String description. Any other kind shows OrderRatingSection with the pickup_and_enjoy
 * string, the stored int and the Serializable as a StarClickHandler.
 */
package com.telneto.bread.com.telneto.bread.views.orderconfirmation.composables;

import androidx.compose.foundation.i2_2;
import androidx.compose.runtime.Composer;

import app.orderconfirmation.OrderRatingComposablesKt;

import com.telneto.bread.views.orderconfirmation.StarClickHandler;
import com.telneto.bread.views.orderconfirmation.recovery.RecoveryUiKt;

import java.io.Serializable;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class RecoveryLambda implements Function2 {
    public final int kind;
    public final int $type;
    /**
     * Must be a String for kinds 0 and 1 and a StarClickHandler otherwise; a non-null value of the
     * wrong type throws ClassCastException at the cast.
     */
    public final Serializable $this_unsafeFlow;

    public RecoveryLambda(int type, Serializable serializable, int kind) {
        this.kind = kind;
        this.$type = type;
        this.$this_unsafeFlow = serializable;
    }

    @Override
    public final Object invoke(Object p02, Object p12) {
        int $dirty;
        int $dirty2;
        int $dirty3 = this.kind;
        switch ($dirty3) {
            case 0:
                Composer composer = (Composer) p02;
                $dirty = ((Number) p12).intValue();
                int masked = $dirty & 11;
                // Rendering is skipped only when the masked flags equal 2 and w() holds.
                if (masked != 2 || !composer.w()) {
                    i2_2.a(RecoveryUiKt.loadPainter(this.$type, composer, 0), (String) this.$this_unsafeFlow, null, null, null, 0.0f, null, composer, androidx.compose.ui.graphics.painter.b_2.$stable, 124);
                } else {
                    composer.D();
                }
                break;
            case 1:
                Composer composer2 = (Composer) p02;
                $dirty2 = ((Number) p12).intValue();
                int masked2 = $dirty2 & 11;
                if (masked2 != 2 || !composer2.w()) {
                    i2_2.a(RecoveryUiKt.loadPainter(this.$type, composer2, 0), (String) this.$this_unsafeFlow, null, null, null, 0.0f, null, composer2, androidx.compose.ui.graphics.painter.b_2.$stable, 124);
                } else {
                    composer2.D();
                }
                break;
            default:
                Composer composer3 = (Composer) p02;
                $dirty3 = ((Number) p12).intValue();
                int masked3 = $dirty3 & 11;
                if (masked3 != 2 || !composer3.w()) {
                    // Here the stored int goes straight to OrderRatingSection instead of to
                    // loadPainter.
                    OrderRatingComposablesKt.OrderRatingSection(com.stripe.android.camera.framework.util.g_2.R(composer3, com.telneto.bread.R.string.pickup_and_enjoy), this.$type, (StarClickHandler) this.$this_unsafeFlow, composer3, 0);
                } else {
                    composer3.D();
                }
                break;
        }
        return Unit.INSTANCE;
    }
}
