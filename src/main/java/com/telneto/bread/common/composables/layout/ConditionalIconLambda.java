/*
 * Draws one of two small visuals, and only while the captured visible flag is true; kind picks
 * which one. Kind 0 paints the ic_alert_icon drawable through i2_2.a with a modifier from m2_2.l
 * and 26. Any other kind emits a w_2.a box filled with AppColors.indicatorFill and bordered with
 * AppColors.indicatorBorder. When visible is false, neither path emits anything and invoke just
 * returns Unit.
 */
package com.telneto.bread.common.composables.layout;

import androidx.compose.foundation.BorderKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.telneto.bread.R;
import theme.AppColors;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ConditionalIconLambda implements Function2 {
    public final int $kind;
    public final boolean $visible;

    /**
     * Arguments arrive as (visible, kind) but are stored kind first, so callers must pass the
     * boolean before the int.
     */
    public ConditionalIconLambda(boolean z, int i) {
        this.$kind = i;
        this.$visible = z;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        boolean z = this.$visible;
        switch ($kind) {
            case 0: {
                Composer composer = (Composer) obj;
                // D() runs only when the flag bits masked with 11 equal 2 and w() is true; in
                // every other case the visible flag alone decides whether anything is drawn.
                if ((((Number) obj2).intValue() & 11) == 2 && composer.w()) {
                    composer.D();
                } else if (z) {
                    Modifier sized = androidx.compose.foundation.layout.m2_2.l(Modifier.H0, 26);
                    androidx.compose.foundation.i2_2.a(RecoveryUiKtHolder.alertPainter(composer), null, sized, null, null, 0.0f, null, composer, androidx.compose.ui.graphics.painter.b_2.$stable | 0x1b0, 120);
                }
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) obj;
                if ((((Number) obj2).intValue() & 11) == 2 && composer.w()) {
                    composer.D();
                } else if (z) {
                    Modifier.Companion companion = Modifier.H0;
                    androidx.compose.foundation.shape.RoundedCornerShape shape = androidx.compose.foundation.shape.f_2.a;
                    // The same RoundedCornerShape f_2.a goes to m_2.b and later to BorderKt.b with
                    // width 5, so the fill and the border share one outline.
                    Modifier filled = androidx.compose.foundation.layout.m2_2.c(androidx.compose.foundation.d0_2.d(androidx.compose.ui.draw.m_2.b(companion, shape), AppColors.indicatorFill, androidx.compose.ui.graphics.q1_2.a), 1.0f);
                    androidx.compose.foundation.layout.w_2.a(BorderKt.b(filled, 5, AppColors.indicatorBorder, shape), composer, 0);
                }
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Holds the alert painter lookup for kind 0; each call resolves R.drawable.ic_alert_icon
     * through RecoveryUiKt.drawablePainter with flags 0.
     */
    private static final class RecoveryUiKtHolder {
        static androidx.compose.ui.graphics.painter.b_2 alertPainter(Composer composer) {
            return com.telneto.bread.views.orderconfirmation.recovery.RecoveryUiKt.drawablePainter(R.drawable.ic_alert_icon, composer, 0);
        }
    }
}
