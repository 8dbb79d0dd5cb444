/*
 * Stores the arguments for ProgressBarKt.ProgressTracker and re-issues that call each time it is
 * invoked, using the composer supplied as the first argument. The second argument is unboxed but
 * ignored. The stored flags get their lowest bit set and pass through
 * ComposeUtils.updateChangedFlags, while the other five values are forwarded unchanged.
 */
package com.telneto.bread.com.telneto.bread.features.home.rewards;

import androidx.compose.runtime.Composer;

import app.orderui.ComposeUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class RewardsHeaderContent implements Function2 {
    public final double total;
    public final int current;
    public final long allComplete;
    public final long incomplete;
    public final int animSpeed;
    public final int flags;

    public RewardsHeaderContent(double total, int current, long allComplete, long incomplete, int animSpeed, int flags) {
        this.total = total;
        this.current = current;
        this.allComplete = allComplete;
        this.incomplete = incomplete;
        this.animSpeed = animSpeed;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        Composer composer = (Composer)p0;
        ((Number)p1).intValue();
        // For example, stored flags of 4 become 5 before the update call, and a value that already
        // has bit 1 set stays the same.
        int updatedFlags = ComposeUtils.updateChangedFlags(this.flags | 1);
        ProgressBarKt.ProgressTracker(this.total, this.current, this.allComplete, this.incomplete, this.animSpeed, composer, updatedFlags);
        return Unit.INSTANCE;
    }
}
