/*
 * Restart callback that drawCheckbox stores on its recompose scope. It captures the checkbox
 * arguments and the caller's change flags, and when invoked with a Composer it runs drawCheckbox
 * again with them, returning Unit.
 */
package payment;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class CheckboxContentLambda implements Function2 {
    public final boolean checked;
    public final long uncheckedColor;
    public final long checkedColor;
    public final float radius;
    public final float stroke;
    public final CheckboxType style;
    public final int changed;

    public CheckboxContentLambda(boolean checked, long uncheckedColor, long checkedColor, float radius, float stroke, CheckboxType style, int change) {
        this.checked = checked;
        this.uncheckedColor = uncheckedColor;
        this.checkedColor = checkedColor;
        this.radius = radius;
        this.stroke = stroke;
        this.style = style;
        this.changed = change;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer $composer = (androidx.compose.runtime.Composer) obj;
        // The flags passed on are ej.a_2.e0(changed | 1), not changed itself; obj2 is ignored, so
        // the caller's second argument never affects the redraw.
        int e02 = ej.a_2.e0(this.changed | 1);
        CheckboxType style2 = this.style;
        CheckboxKt.drawCheckbox(this.checked, this.uncheckedColor, this.checkedColor, this.radius, this.stroke, style2, $composer, e02);
        return Unit.INSTANCE;
    }
}
