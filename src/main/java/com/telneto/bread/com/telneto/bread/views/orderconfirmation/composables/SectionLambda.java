/*
 * Re-invokes one of two composables with a stored resource id, chosen by kind: 0 calls
 * SectionHeader, and any other value calls IconImage with the same int.
 */
package com.telneto.bread.com.telneto.bread.views.orderconfirmation.composables;

import androidx.compose.runtime.Composer;

import changeflags.ChangedFlags;

import com.telneto.bread.common.composables.layout.LayoutComposablesKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SectionLambda implements Function2 {
    public final int kind;
    public final int $stringRes;

    /**
     * The changed argument is dropped; both calls pass a constant ChangedFlags.update(1) value.
     */
    public SectionLambda(int stringRes, int changed, int kind) {
        this.kind = kind;
        this.$stringRes = stringRes;
    }

    @Override
    public final Object invoke(Object p02, Object p12) {
        int $dirty = this.kind;
        Composer composer = (Composer) p02;
        ((Number) p12).intValue();
        switch ($dirty) {
            case 0:
                OrderConfirmationComposablesKt.SectionHeader(this.$stringRes, composer, ChangedFlags.update(1));
                return Unit.INSTANCE;
            default:
                LayoutComposablesKt.IconImage(this.$stringRes, composer, ChangedFlags.update(1));
                return Unit.INSTANCE;
        }
    }
}
