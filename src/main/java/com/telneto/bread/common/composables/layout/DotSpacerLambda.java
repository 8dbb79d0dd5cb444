/*
 * Repeats a Spacers.addRaisedDot call with the stored color. The constructor does not keep its
 * changed argument, so invoke passes ComposeUtils.updateChangedFlags(0x1) whatever bits the first
 * call had. The second invoke argument is unboxed and ignored.
 */
package com.telneto.bread.common.composables.layout;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import app.orderui.ComposeUtils;

public final class DotSpacerLambda implements Function2 {
    public DotSpacerLambda(long color, int changed) {
        this.color = color;
    }

    public final long color;

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        final Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();

        Spacers.addRaisedDot(
                color,
                composer,
                ComposeUtils.updateChangedFlags(0x1)
        );
        return Unit.INSTANCE;
    }
}
