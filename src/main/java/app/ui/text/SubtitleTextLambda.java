package app.ui.text;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.text.font.k0_2;
import androidx.compose.ui.w_2;

import app.orderui.ComposeUtils;
import app.text.style.LocaleListHolder;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Captures the arguments of TextComposablesKt.SubtitleText so a recomposition can repeat the call
 * (TextComposableLambda's kind 0 does the same, but its other kinds call another version's helpers).
 */
public final class SubtitleTextLambda implements Function2 {
    public final String text;
    public final long color;
    public final long contentColor;
    public final Function0 onClick;
    public final LocaleListHolder style;
    public final k0_2 fontFamily;
    public final w_2 modifier;
    public final int changed;
    public final int defaults;

    public SubtitleTextLambda(String text, long color, long contentColor, Function0 onClick, LocaleListHolder style,
            k0_2 fontFamily, w_2 modifier, int changed, int defaults) {
        this.text = text;
        this.color = color;
        this.contentColor = contentColor;
        this.onClick = onClick;
        this.style = style;
        this.fontFamily = fontFamily;
        this.modifier = modifier;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public Object invoke(Object composer, Object changedFlags) {
        TextComposablesKt.SubtitleText(text, color, contentColor, onClick, style, fontFamily, modifier, (Composer) composer,
                ComposeUtils.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }
}
