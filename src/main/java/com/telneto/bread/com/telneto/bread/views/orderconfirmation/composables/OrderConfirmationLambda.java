/*
 * Re-invokes one of three composables with a stored Modifier, chosen by kind: 0 runs
 * ParticleAnimation.Particles, 1 runs MixAndMatchContent, and any other value runs
 * RecoveryContent. ParticleAnimation installs kind 0 as its restart callback.
 */
package com.telneto.bread.com.telneto.bread.views.orderconfirmation.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import changeflags.ChangedFlags;

import com.telneto.bread.views.mixandmatch.MixAndMatchComposables;
import com.telneto.bread.views.orderconfirmation.recovery.RecoveryUiKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class OrderConfirmationLambda implements Function2 {
    public final int kind;
    public final Modifier $modifier;

    /**
     * The changed argument is not stored; each call below passes a constant ChangedFlags.update
     * value instead.
     */
    public OrderConfirmationLambda(Modifier modifier, int changed, int kind) {
        this.kind = kind;
        this.$modifier = modifier;
    }

    @Override
    public final Object invoke(Object p02, Object p12) {
        int $dirty = this.kind;
        Composer composer = (Composer) p02;
        ((Number) p12).intValue();
        switch ($dirty) {
            case 0:
                ParticleAnimation.Particles(this.$modifier, composer, ChangedFlags.update(7));
                return Unit.INSTANCE;
            case 1:
                MixAndMatchComposables.MixAndMatchContent(this.$modifier, composer, ChangedFlags.update(1));
                return Unit.INSTANCE;
            default:
                RecoveryUiKt.RecoveryContent(this.$modifier, composer, ChangedFlags.update(1));
                return Unit.INSTANCE;
        }
    }
}
