/*
 * Stores the arguments of one TextComposablesKt.StyledText call and repeats that call whenever
 * invoke gets a Composer. The two trailing ints are flags: flagsA is or-ed with 1 and run through
 * ComposeUtils.updateChangedFlags, and flagsB goes through as the last argument.
 */
package app.ui.text;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.font.k0_2;
import androidx.compose.ui.text.font.w_2;

import app.orderui.ComposeUtils;
import app.text.style.LocaleListHolder;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class OutlinedTextLambda implements Function2 {
    public final String text;
    public final k0_2 fontFamily;
    public final int flagsB;
    public final long fontSize;
    public final int flagsA;
    public final Modifier modifier;
    public final w_2 fontWeight;
    /**
     * letterSpacing and lineHeight are adjacent longs forwarded in that order, as are fontSize and
     * color in their own slots. Only the constructor's order decides which value means what.
     */
    public final long letterSpacing;
    public final Function0 onClick;
    public final long lineHeight;

    public final LocaleListHolder textStyle;
    public final long color;

    /**
     * The order differs from the other lambdas here: text comes first and the modifier sits in the
     * middle, and invoke keeps exactly this order.
     */
    public OutlinedTextLambda(String text, long fontSize, LocaleListHolder textStyle, Function0 onClick, long color, Modifier modifier, w_2 fontWeight, k0_2 fontFamily, long letterSpacing, long lineHeight, int flagsA, int flagsB) {
        this.text = text;
        this.fontSize = fontSize;
        this.textStyle = textStyle;
        this.onClick = onClick;
        this.color = color;
        this.modifier = modifier;
        this.fontWeight = fontWeight;
        this.fontFamily = fontFamily;
        this.letterSpacing = letterSpacing;
        this.lineHeight = lineHeight;
        this.flagsA = flagsA;
        this.flagsB = flagsB;
    }

    @Override // kotlin.jvm.functions.Function2
    public Object invoke(Object composer, Object changedFlags) {
        androidx.compose.runtime.Composer currentComposer = (androidx.compose.runtime.Composer) composer;
        ((Integer)changedFlags).intValue();
        String text = this.text;
        long fontSize = this.fontSize;
        LocaleListHolder textStyle = this.textStyle;
        Function0 onClick = this.onClick;
        long color = this.color;
        Modifier modifier = this.modifier;
        w_2 fontWeight = this.fontWeight;
        k0_2 fontFamily = this.fontFamily;
        long letterSpacing = this.letterSpacing;
        long lineHeight = this.lineHeight;
        // A flagsA of 8 gives 9; an already odd flagsA is unchanged.
        int changed = ComposeUtils.updateChangedFlags(this.flagsA | 1);
        int flags = this.flagsB;
        TextComposablesKt.StyledText(text, fontSize, textStyle, onClick, color, modifier, fontWeight, fontFamily, letterSpacing, lineHeight, currentComposer, changed, flags);
        return Unit.INSTANCE;
    }
}
