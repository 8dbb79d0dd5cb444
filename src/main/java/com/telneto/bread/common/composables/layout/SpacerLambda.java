/*
 * Repeats a sized spacer call from Spacers. The size and changed bits are stored, and invoke calls
 * back with the Composer taken from its first argument and with changed passed, bit 0 set, through
 * ComposeUtils.updateChangedFlags.
 */
package com.telneto.bread.common.composables.layout;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import app.orderui.ComposeUtils;

public final class SpacerLambda implements Function2 {

    public SpacerLambda(float size, int changed, int mode) {
        this.mode = mode;
        this.size = size;
        this.changed = changed;
    }

    public final int mode;
    public final float size;
    public final int changed;

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        final Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();

        // addHeightSpacer registers mode 0 and addWidthSpacer registers mode 1. Any value other
        // than 0 takes the width path.
        switch (mode) {
            case 0:
                Spacers.addHeightSpacer(
                        size,
                        composer,
                        ComposeUtils.updateChangedFlags(changed | 0x1)
                );
                return Unit.INSTANCE;
            default:
                Spacers.addWidthSpacer(
                        size,
                        composer,
                        ComposeUtils.updateChangedFlags(changed | 0x1)
                );
                return Unit.INSTANCE;
        }

    }
}
