/*
 * Two replayable calls share one Function2 class, and classId picks between them. For classId 0,
 * invoke calls ProgressBarKt.AnimatedCheckIcon, and secondValue is the flags word. For any other
 * classId, invoke calls BorderedBoxes.drawBorderedBox, and firstValue is the flags word. Either
 * way, the flags word gets bit 1 set and passes through ComposeUtils.updateChangedFlags, and tint
 * and colorIncomplete are forwarded as they are.
 */
package com.telneto.bread.com.telneto.bread.features.home.rewards;

import androidx.compose.runtime.Composer;

import com.telneto.bread.common.composables.layout.BorderedBoxes;

import app.orderui.ComposeUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class RewardsSwitchContent implements Function2 {
    // Selects which of the two merged lambda bodies runs.
    public final int classId;
    public final long tint;
    public final long colorIncomplete;
    public final int firstValue;
    public final int secondValue;

    /**
     * The constructor takes classId last, though it is stored first; callers must pass it in that
     * position.
     */
    public RewardsSwitchContent(long tint, long colorIncomplete, int firstValue, int secondValue, int classId) {
        this.classId = classId;
        this.tint = tint;
        this.colorIncomplete = colorIncomplete;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        switch (this.classId) {
            // For this case, firstValue goes to AnimatedCheckIcon unchanged, and secondValue is
            // treated as flags; for example, secondValue 2 is sent to updateChangedFlags as 3.
            case 0: {
                Composer composer = (Composer)p0;
                ((Number)p1).intValue();
                int updatedFlags = ComposeUtils.updateChangedFlags(this.secondValue | 1);
                ProgressBarKt.AnimatedCheckIcon(this.firstValue, updatedFlags, this.tint, this.colorIncomplete, composer);
                return Unit.INSTANCE;
            }
            // Any classId other than 0 lands here, including negative values. The two ints swap
            // roles: firstValue becomes the flags word and secondValue is passed through as it is.
            default: {
                Composer composer = (Composer)p0;
                ((Number)p1).intValue();
                int updatedFlags = ComposeUtils.updateChangedFlags(this.firstValue | 1);
                BorderedBoxes.drawBorderedBox(updatedFlags, this.secondValue, this.tint, this.colorIncomplete, (androidx.compose.runtime.Composer) composer);
                return Unit.INSTANCE;
            }
        }
    }
}
