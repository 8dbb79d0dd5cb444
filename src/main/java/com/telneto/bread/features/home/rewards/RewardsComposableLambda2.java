/*
 * Holds the arguments for one call to h_2.K and makes that call when invoked with a Composer and
 * an Integer, then returns Unit. Both switch branches are identical, so variant does not change
 * what happens.
 */
package com.telneto.bread.features.home.rewards;

import androidx.compose.foundation.shape.RoundedCornerShape;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.adobe.marketing.mobile.internal.util.h_2;

import app.orderui.ComposeUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class RewardsComposableLambda2 implements Function2 {

    public final int variant;

    public final Modifier modifier;

    public final int visits;

    public final int totalVisits;

    public final long trackColor;

    public final long progressColor;

    public final RoundedCornerShape shape;

    public final boolean fullWidth;

    public final int changed;

    public final int defaults;

    /**
     * variant is the last argument but is stored first; visits and totalVisits come from i2 and
     * i3, and changed and defaults come from i4 and i5.
     */
    public RewardsComposableLambda2(Modifier modifier, int i2, int i3, long j2, long j3, RoundedCornerShape shape, boolean z2, int i4, int i5, int i6) {
        this.variant = i6;
        this.modifier = modifier;
        this.visits = i2;
        this.totalVisits = i3;
        this.trackColor = j2;
        this.progressColor = j3;
        this.shape = shape;
        this.fullWidth = z2;
        this.changed = i4;
        this.defaults = i5;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // changed is ORed with 1 before it goes to ComposeUtils.updateChangedFlags, so bit
                // 0 is always set on input. For example, changed 0 passes 1, and changed 6 passes
                // 7.
                h_2.K(this.modifier, this.visits, this.totalVisits, this.trackColor, this.progressColor, this.shape, this.fullWidth, composer, ComposeUtils.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                h_2.K(this.modifier, this.visits, this.totalVisits, this.trackColor, this.progressColor, this.shape, this.fullWidth, composer2, ComposeUtils.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
        }
    }
}
