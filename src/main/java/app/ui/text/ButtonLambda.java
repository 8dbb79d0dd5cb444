package app.ui.text;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.text.font.k0_2;
import androidx.compose.ui.w_2;

import app.orderui.ComposeUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Captures the arguments of TextComposablesKt.IconText so a recomposition can repeat the call.
 */
public final class ButtonLambda implements Function2 {
    public final String text;
    public final Function0 onClick;
    public final w_2 modifier;
    public final k0_2 fontFamily;
    public final long color;
    public final int changed;
    public final int defaults;

    public ButtonLambda(String text, Function0 onClick, w_2 modifier, k0_2 fontFamily, long color, int changed, int defaults) {
        this.text = text;
        this.onClick = onClick;
        this.modifier = modifier;
        this.fontFamily = fontFamily;
        this.color = color;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public Object invoke(Object composer, Object changedFlags) {
        TextComposablesKt.IconText(text, onClick, modifier, fontFamily, color, (Composer) composer,
                ComposeUtils.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }
}
