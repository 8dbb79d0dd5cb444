/*
 * Holds the arguments for one ComposeUtils.styledText call and replays them, with the Composer,
 * each time invoke runs. Unlike several neighbouring lambdas, maxLines is forwarded as a real
 * argument. The three trailing ints carry the flags: flagsA with bit 0 set and flagsB each pass
 * through updateChangedFlags, and flagsC goes last unchanged.
 */
package app.ui.text;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.font.k0_2;
import androidx.compose.ui.text.font.t_2;

import app.orderui.ComposeUtils;
import app.text.style.LocaleListHolder;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class StyledTextLambda implements Function2 {
    public final String text;
    public final t_2 fontWeight;
    public final String tag;
    public final long lineHeight;
    public final int flagsA;
    public final long fontSize;
    public final Modifier modifier;
    public final k0_2 fontFamily;
    public final int flagsC;
    public final long letterSpacing;
    public final int align;
    public final int flagsB;
    public final int maxLines;
    public final long color;
    public final LocaleListHolder textStyle;

    /**
     * The three flag ints must come last, after lineHeight. Apart from them, the constructor order
     * is the order styledText receives.
     */
    public StyledTextLambda(Modifier modifier, String text, int align, long color, LocaleListHolder textStyle, t_2 fontWeight, k0_2 fontFamily, long fontSize, long letterSpacing, String tag, int maxLines, long lineHeight, int flagsA, int flagsB, int flagsC) {
        this.modifier = modifier;
        this.text = text;
        this.align = align;
        this.color = color;
        this.textStyle = textStyle;
        this.fontWeight = fontWeight;
        this.fontFamily = fontFamily;
        this.fontSize = fontSize;
        this.letterSpacing = letterSpacing;
        this.tag = tag;
        this.maxLines = maxLines;
        this.lineHeight = lineHeight;
        this.flagsA = flagsA;
        this.flagsB = flagsB;
        this.flagsC = flagsC;
    }

    @Override // kotlin.jvm.functions.Function2
    public Object invoke( Object composer, Object changedFlags) {
        Composer currentComposer = (Composer)composer;
        ((Integer)changedFlags).intValue();
        Modifier modifier = this.modifier;
        String text = this.text;

        int align = this.align;
        long color = this.color;
        LocaleListHolder textStyle = this.textStyle;
        t_2 fontWeight = this.fontWeight;
        k0_2 fontFamily = this.fontFamily;
        long fontSize = this.fontSize;
        long letterSpacing = this.letterSpacing;
        String tag = this.tag;
        int maxLines = this.maxLines;
        // A flagsA of 4 becomes 5. flagsB is converted without the or, so its bit 0 is kept as
        // given.
        int changed = ComposeUtils.updateChangedFlags(this.flagsA | 1);
        int changed1 = ComposeUtils.updateChangedFlags(this.flagsB);
        // lineHeight is read after the flag conversions but is still forwarded in its slot after
        // maxLines.
        long lineHeight = this.lineHeight;
        int flags = this.flagsC;
        app.orderui.ComposeUtils.styledText(modifier, text, align, color, textStyle, fontWeight, fontFamily, fontSize, letterSpacing, tag, maxLines, lineHeight, currentComposer, changed, changed1, flags);
        return Unit.INSTANCE;
    }
}
