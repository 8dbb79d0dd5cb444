/*
 * Re-invokes ShowSugarWarning with the stored size and padding, the Composer taken from the first
 * argument and flags from ComposeUtils.adjustChangedFlags(1), then returns Unit.
 */
package app.ui.components;

import androidx.compose.runtime.Composer;

import app.orderui.ComposeUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SugarWarningContent implements Function2 {
    public final float size;
    public final float padding;

    public SugarWarningContent(float f, float f2, int i) {
        this.size = f;
        this.padding = f2;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        SugarWarning.ShowSugarWarning(this.size, this.padding, composer, ComposeUtils.adjustChangedFlags(1));
        return Unit.INSTANCE;
    }
}
