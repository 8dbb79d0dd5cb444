/*
 * Function2 that draws one of three OrderUiComposables progress composables: LinearProgress for
 * kind 0, ProgressFill for kind 1, and SegmentedBar for any other kind. All three receive the same
 * two doubles, Modifier and composer.
 */
package app.challenge;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import app.orderui.ComposeUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class RenderVariantLambda implements Function2 {
    public final int kind;
    public final double height;
    public final int width;
    public final Modifier with;
    public final double y;

    /**
     * first is stored as y, second as height, and changed as width. Every branch passes width ORed
     * with 1 through ComposeUtils.updateChangedFlags, so a width of 4 gives 5.
     */
    public RenderVariantLambda(double first, double second, Modifier modifier, int changed, int kind) {
        this.kind = kind;
        this.y = first;
        this.height = second;
        this.with = modifier;
        this.width = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        switch (kind) {
            case 0:
                OrderUiComposables.LinearProgress(this.y, this.height, this.with, composer, ComposeUtils.updateChangedFlags(this.width | 1));
                Unit unit = Unit.INSTANCE;
                return unit;
            case 1:
                OrderUiComposables.ProgressFill(this.y, this.height, this.with, composer, ComposeUtils.updateChangedFlags(this.width | 1));
                Unit unit2 = Unit.INSTANCE;
                return unit2;
            default:
                OrderUiComposables.SegmentedBar(this.y, this.height, this.with, composer, ComposeUtils.updateChangedFlags(this.width | 1));
                Unit unit3 = Unit.INSTANCE;
                return unit3;
        }
    }
}
