/*
 * Captures a modifier companion, text, click handler, weight, size and family, and on invoke calls
 * TextComposablesKt.LabelText with them plus the Composer. The changed-flags argument is always
 * derived from the constant 1, so no captured or incoming value influences it.
 */
package app.ui.text;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.font.k0_2;
import androidx.compose.ui.text.font.w_2;

import app.orderui.ComposeUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class IconButtonLambda implements Function2 {
    public final String text;
    public final k0_2 fontFamily;
    public final Function0 onClick;
    public final w_2 fontWeight;

    /**
     * Typed as Modifier.Companion, so only the companion object itself can be stored here, not a
     * chained modifier.
     */
    public final Modifier.Companion modifier;
    public final long fontSize;

    public IconButtonLambda(Modifier.Companion modifier, String text, Function0 onClick, w_2 fontWeight, long fontSize, k0_2 fontFamily, int changed) {
        this.modifier = modifier;
        this.text = text;
        this.onClick = onClick;
        this.fontWeight = fontWeight;
        this.fontSize = fontSize;
        this.fontFamily = fontFamily;
    }

    @Override // kotlin.jvm.functions.Function2
    public Object invoke(Object composer, Object changedFlags) {
        androidx.compose.runtime.Composer currentComposer = (androidx.compose.runtime.Composer) composer;
        ((Integer)changedFlags).intValue();
        Modifier.Companion modifier = this.modifier;
        String text = this.text;
        Function0 onClick = this.onClick;
        w_2 fontWeight = this.fontWeight;
        long fontSize = this.fontSize;
        k0_2 fontFamily = this.fontFamily;
        // Fixed input of 1, because this class stores no flag field to combine it with.
        int changed = ComposeUtils.updateChangedFlags(1);
        TextComposablesKt.LabelText(modifier, text, onClick, fontWeight, fontSize, fontFamily, currentComposer, changed);
        return Unit.INSTANCE;
    }
}
