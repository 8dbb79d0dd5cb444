/*
 * Holds the arguments of one LayoutComposablesKt.clickableSurface call and repeats that call when
 * invoked. The Composer is cast from the first invoke argument, and the second, an Integer, is
 * unboxed and ignored. Elevation, enabled, onClick, color and shape are passed in constructor
 * order.
 */
package com.telneto.bread.common.composables.layout;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import app.orderui.ComposeUtils;
import shapes.SurfaceShape;

public final class SurfaceLambda implements Function2 {

    public SurfaceLambda(float elevation, boolean enabled, Function0 onClick, long color, SurfaceShape shape, int changed, int defaultChanged) {
        this.elevation = elevation;
        this.enabled = enabled;
        this.onClick = onClick;
        this.color = color;
        this.shape = shape;
        this.changed = changed;
        this.defaultChanged = defaultChanged;
    }

    public final float elevation;
    public final boolean enabled;
    public final Function0<Unit> onClick;
    public final long color;
    public final SurfaceShape shape;

    /**
     * changed is passed with bit 0 set through ComposeUtils.updateChangedFlags, while
     * defaultChanged reaches clickableSurface exactly as stored.
     */
    public final int changed;
    public final int defaultChanged;

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        final Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();

        LayoutComposablesKt.clickableSurface(
                elevation,
                enabled,
                onClick,
                color,
                shape,
                composer,
                ComposeUtils.updateChangedFlags(changed | 0x1),
                defaultChanged
        );
        return Unit.INSTANCE;
    }
}
