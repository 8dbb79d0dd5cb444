/*
 * Composable body that draws the grey close-x drawable with an empty content description, or skips
 * its group when recomposition allows it. The shared INSTANCE is the content that
 * CloseIconComposables wraps.
 */
package com.telneto.bread.features.order.incafeordering;

import androidx.compose.foundation.i2_2;
import androidx.compose.runtime.Composer;

import com.telneto.bread.R;
import com.telneto.bread.views.orderconfirmation.recovery.RecoveryUiKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class CloseIconComposable implements Function2<Composer, Integer, Unit> {
    public static final CloseIconComposable INSTANCE = new CloseIconComposable();

    public CloseIconComposable() {
    }

    @Override // Function2
    public Unit invoke(Composer composer, Integer num) {
        Composer composer2 = composer;
        // The drawing is skipped only when the changed flags masked with 11 equal 2 and the
        // composer allows skipping. For example, num 2 gives 2, so the group can be skipped; num 3
        // gives 3, so the icon is drawn.
        if ((num.intValue() & 11) != 2 || !composer2.getSkipping()) {
            i2_2.a(
                    RecoveryUiKt.painterResource(
                    R.drawable.close_x_grey_background,
                            composer2,
                            0),
                    "",
                    null,
                    null,
                    null,
                    0.0f,
                    null,
                    composer2,
                    androidx.compose.ui.graphics.painter.b_2.$stable | 48,
                    124);
        } else {
            // Skipping must still close the group so the composer's slot table stays aligned.
            composer2.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
