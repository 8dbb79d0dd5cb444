/*
 * A Function2 that stores the arguments for ProgressBarKt.ProgressSegments and replays the call
 * with the composer it receives. It reads the second argument but does not use it, and passes the
 * stored flags with the lowest bit set through ComposeUtils.updateChangedFlags.
 */
package com.telneto.bread.com.telneto.bread.features.home.rewards;

import androidx.compose.runtime.Composer;

import app.orderui.ComposeUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class RewardsDetailContent implements Function2 {
    public final double total;
    public final int current;
    public final long home;
    public final boolean enabled;
    public final int flags;

    public RewardsDetailContent(double total, int current, long home, boolean enabled, int flags) {
        this.total = total;
        this.current = current;
        this.home = home;
        this.enabled = enabled;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        Composer composer = (Composer)p0;
        ((Number)p1).intValue();
        // Setting bit 1 before updateChangedFlags turns a stored flags value of 0 into an input of
        // 1, and a value of 6 into 7.
        int updatedFlags = ComposeUtils.updateChangedFlags(this.flags | 1);
        ProgressBarKt.ProgressSegments(this.total, this.current, this.home, this.enabled, composer, updatedFlags);
        return Unit.INSTANCE;
    }
}
