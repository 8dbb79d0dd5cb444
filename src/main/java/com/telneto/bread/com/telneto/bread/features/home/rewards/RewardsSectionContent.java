/*
 * Stores the arguments for ProgressBarKt.TrophyBadge and repeats that call with the composer it is
 * given, ignoring the second argument. Only flags is adjusted, with bit 1 set and then passed
 * through ComposeUtils.updateChangedFlags. defaultFlags is passed through untouched as the final
 * argument, so both values are needed, and they must not be swapped.
 */
package com.telneto.bread.com.telneto.bread.features.home.rewards;

import androidx.compose.runtime.Composer;

import app.orderui.ComposeUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class RewardsSectionContent implements Function2 {
    public final boolean enabled;
    public final long tint;
    public final int notEarnedColor;
    public final boolean incomplete;
    public final int flags;
    /**
     * Unlike flags, this value is never ORed or updated before it reaches TrophyBadge.
     */
    public final int defaultFlags;

    public RewardsSectionContent(boolean enabled, long tint, int notEarnedColor, boolean incomplete, int flags, int defaultFlags) {
        this.enabled = enabled;
        this.tint = tint;
        this.notEarnedColor = notEarnedColor;
        this.incomplete = incomplete;
        this.flags = flags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        Composer composer = (Composer)p0;
        ((Number)p1).intValue();
        // For example, flags of 0 reach updateChangedFlags as 1, while defaultFlags keeps its
        // constructor value.
        int updatedFlags = ComposeUtils.updateChangedFlags(this.flags | 1);
        ProgressBarKt.TrophyBadge(this.enabled, this.tint, this.notEarnedColor, this.incomplete, composer, updatedFlags, this.defaultFlags);
        return Unit.INSTANCE;
    }
}
