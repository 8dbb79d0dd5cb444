/*
 * Function2 that, when invoked, passes the two doubles, the boolean and the Modifier captured at
 * construction to OrderUiComposablesKt.ProgressSelector.
 */
package app.challenge;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import app.orderui.ComposeUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class RenderRowLambda implements Function2 {
    public final boolean executable;
    public final Modifier modifier;
    public final double padding;
    public final double rotation;

    /**
     * The changed argument is not stored, and the values are kept under different names: height as
     * rotation, mass as padding, collision as executable.
     */
    public RenderRowLambda(double height, double mass, boolean collision, Modifier modifier, int changed) {
        this.rotation = height;
        this.padding = mass;
        this.executable = collision;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        ((Integer) changedArg).intValue();
        OrderUiComposablesKt.ProgressSelector(this.rotation, this.padding, this.executable, this.modifier);
        return Unit.INSTANCE;
    }
}
