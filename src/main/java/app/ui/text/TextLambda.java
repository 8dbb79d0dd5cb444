/*
 * Captures the arguments of a text call so it can run later as a two-argument composable function.
 * invoke casts its first argument to a Composer and calls ComposeUtils.Text with the stored values
 * and changed flags derived from flags.
 */
package app.ui.text;

import app.orderui.ComposeUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TextLambda implements Function2 {
    public final androidx.compose.ui.w_2 modifier;
    public final String text;
    public final long color;
    public final long fontSize;
    public final long lineHeight;
    public final androidx.compose.ui.text.font.k0_2 fontFamily;
    public final androidx.compose.ui.text.font.w_2 fontWeight;
    public final int fontStyle;
    public final long letterSpacing;
    public final int flags;
    public final int maxLines;

    public TextLambda(androidx.compose.ui.w_2 modifier, String text, long color, long fontSize, long lineHeight,
                      androidx.compose.ui.text.font.k0_2 fontFamily, androidx.compose.ui.text.font.w_2 fontWeight,
                      int fontStyle, long letterSpacing, int flags, int maxLines) {
        this.modifier = modifier;
        this.text = text;
        this.color = color;
        this.fontSize = fontSize;
        this.lineHeight = lineHeight;
        this.fontFamily = fontFamily;
        this.fontWeight = fontWeight;
        this.fontStyle = fontStyle;
        this.letterSpacing = letterSpacing;
        this.flags = flags;
        this.maxLines = maxLines;
    }

    @Override
    public final Object invoke(Object composer, Object changedFlag) {
        // flags | 1 sets the lowest bit before updateChangedFlags, so flags 6 becomes 7. The
        // incoming changedFlag argument is not used.
        ComposeUtils.Text(modifier, text, color, fontSize, lineHeight, fontFamily, fontWeight, fontStyle, letterSpacing,
                (androidx.compose.runtime.Composer) composer, app.orderui.ComposeUtils.updateChangedFlags(flags | 1), maxLines);
        return Unit.INSTANCE;
    }
}
