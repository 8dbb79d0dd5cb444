/*
 * Function2 that draws a row of CheckmarkIcon composables, one per whole unit of y, marking each
 * icon checked while its index is below childMax. Each icon's Modifier is built with o0_2.j from a
 * MeasuredWidthLambda that wraps the shared MutableIntState.
 */
package app.challenge;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.o_2;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.o0_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class RepeatedBoxLambda implements Function2 {
    public final double childMax;
    public final MutableIntState maxWidth;
    public final double y;

    public RepeatedBoxLambda(double total, double checkedCount, MutableIntState state) {
        this.y = total;
        this.childMax = checkedCount;
        this.maxWidth = state;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // Skip when the inputs are unchanged and the composer allows skipping
        if ((((Number) changedArg).intValue() & 11) == 2 && composer.w()) {
            composer.D();
        } else {
            // The cast truncates toward zero, so a y of 3.9 draws three icons, and zero or a
            // negative value draws none.
            int count = (int) this.y;
            for (int i = 0; i < count; i++) {
                // With y at 5 and childMax at 2.5, indices 0, 1 and 2 are checked, and 3 and 4 are
                // not.
                boolean checked = ((double) i) < this.childMax;
                Modifier.Companion companion = Modifier.H0;
                composer.W(-1872282599);
                Object g = composer.g();
                Composer.a.getClass();
                // A MeasuredWidthLambda of kind 1 is built only when composer.g() returned o_2.b;
                // that new object is then passed to composer.O.
                if (g == o_2.b) {
                    g = new MeasuredWidthLambda(this.maxWidth, 1);
                    composer.O(g);
                }
                Function1 function = (Function1) g;
                composer.N();
                // Fixed flag values 48 and 0 are passed, not values derived from changedArg.
                OrderUiComposables.CheckmarkIcon(checked, o0_2.j(companion, function), composer, 48, 0);
            }
        }
        return Unit.INSTANCE;
    }
}
