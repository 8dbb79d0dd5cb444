/*
 * Stores the arguments of one ComposeUtils.fontText call and replays them whenever invoke is
 * called with a Composer. maxLines is not forwarded as a line limit. invoke ors it with 1 and
 * feeds the result to ComposeUtils.updateChangedFlags to produce the changed-flags argument, and
 * flags is passed through last.
 */
package app.ui.text;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.font.k0_2;
import androidx.compose.ui.text.font.w_2;

import app.orderui.ComposeUtils;
import app.text.style.LocaleListHolder;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class FontTextLambda implements Function2 {
    public final String text;
    public final long fontSize;
    public final w_2 fontFamily;
    public final long decoration;
    public final long lineHeight;
    public final int maxLines;
    public final Modifier modifier;
    public final int flags;
    public final long color;
    public final LocaleListHolder textStyle;
    /**
     * Held as an int, unlike the long letterSpacing in the neighbouring lambdas, and forwarded to
     * fontText as it is.
     */
    public final int letterSpacing;
    public final k0_2 fontWeight;

    /**
     * fontWeight arrives as k0_2 and fontFamily as w_2, and invoke forwards both in those
     * positions, so the constructor's order is exactly what fontText receives.
     */
    public FontTextLambda(Modifier modifier, String text, long color, long fontSize, k0_2 fontWeight, w_2 fontFamily, int letterSpacing, long lineHeight, LocaleListHolder textStyle, long decoration, int maxLines, int flags) {
        this.modifier = modifier;
        this.text = text;
        this.color = color;
        this.fontSize = fontSize;
        this.fontWeight = fontWeight;
        this.fontFamily = fontFamily;
        this.letterSpacing = letterSpacing;
        this.lineHeight = lineHeight;
        this.textStyle = textStyle;
        this.decoration = decoration;
        this.maxLines = maxLines;
        this.flags = flags;
    }

    @Override // kotlin.jvm.functions.Function2
    public Object invoke(Object composer, Object changedFlags) {
        Composer currentComposer = (Composer)composer;
        ((Integer)changedFlags).intValue();
        Modifier modifier = this.modifier;
        String text = this.text;
        long color = this.color;
        long fontSize = this.fontSize;
        k0_2 fontWeight = this.fontWeight;
        w_2 fontFamily = this.fontFamily;
        int letterSpacing = this.letterSpacing;
        long lineHeight = this.lineHeight;
        LocaleListHolder textStyle = this.textStyle;
        long decoration = this.decoration;
        int maxLines = this.maxLines;
        // A maxLines of 2 passes 3 to updateChangedFlags.
        int changed = ComposeUtils.updateChangedFlags(maxLines | 1);
        int flags = this.flags;
        ComposeUtils.fontText(modifier, text, color, fontSize, fontWeight, fontFamily, letterSpacing, lineHeight, textStyle, decoration, currentComposer, changed, flags);
        return Unit.INSTANCE;
    }
}
