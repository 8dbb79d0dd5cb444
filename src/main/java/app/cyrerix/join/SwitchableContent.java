/*
 * Calls one of three composables with the captured $visible flag, picking which by $kind. A $kind
 * of 0 calls ExpandCaretIcon, 1 calls ToggleViews.drawThumb, and any other value calls
 * ToggleViews.toggleIcon. The incoming flags argument is ignored.
 */
package app.cyrerix.join;

import androidx.compose.runtime.Composer;

import app.textfield.ToggleViews;

import com.telneto.bread.views.composables.ComposeHelpersKt;

import ej.a_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SwitchableContent implements Function2 {
    public final int $kind;
    public final boolean $visible;
    public final int $$dirty;

    public SwitchableContent(int dirty, int kind, boolean visible) {
        this.$kind = kind;
        this.$visible = visible;
        this.$$dirty = dirty;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        Composer composer = (Composer) o;
        ((Integer) o1).intValue();
        switch (this.$kind) {
            case 0:
                // Each branch ORs 1 into $$dirty before passing it through a_2.e0; for example, a
                // $$dirty of 6 becomes 7.
                ComposeHelpersKt.ExpandCaretIcon(this.$visible, composer, a_2.e0(this.$$dirty | 1));
                break;
            case 1:
                ToggleViews.drawThumb(this.$visible, composer, a_2.e0(this.$$dirty | 1));
                break;
            default:
                ToggleViews.toggleIcon(this.$visible, composer, a_2.e0(this.$$dirty | 1));
        }
        return Unit.INSTANCE;
    }
}
