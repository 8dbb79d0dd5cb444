/*
 * Holds the arguments of one NavBarKt button call and repeats that call when invoked, with mode
 * choosing the button. The Composer is cast from the first invoke argument, and the second is
 * unboxed and ignored. changed gets bit 0 set before ComposeUtils.updateChangedFlags, while
 * defaultChanged is passed through untouched.
 */
package com.telneto.bread.common.composables.layout;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import app.orderui.ComposeUtils;

public final class DualModeLambda implements Function2 {

    public DualModeLambda(int value, Function0 onClick, int changed, int defaultChanged, int mode) {
        this.mode = mode;
        this.value = value;
        this.onClick = onClick;
        this.changed = changed;
        this.defaultChanged = defaultChanged;
    }

    public final int mode;
    public final int value;
    public final Function0<Unit> onClick;
    public final int changed;
    public final int defaultChanged;

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        final Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();

        // Only mode 0 selects MessageInboxButton. Every other value, negatives included, falls
        // through to RewardsButton with the same value, onClick and flags.
        switch (mode) {
            case 0:
                NavBarKt.MessageInboxButton(
                        value,
                        onClick,
                        composer,
                        ComposeUtils.updateChangedFlags(changed | 0x1),
                        defaultChanged
                );
                return Unit.INSTANCE;
            default:
                NavBarKt.RewardsButton(
                        value,
                        onClick,
                        composer,
                        ComposeUtils.updateChangedFlags(changed | 0x1),
                        defaultChanged
                );
                return Unit.INSTANCE;
        }
    }
}
