/*
 * Holds the ten arguments for one TextComposablesKt.ClickableText call and makes that call each
 * time invoke receives a Composer. flagsA has bit 0 forced on and is passed through
 * ComposeUtils.updateChangedFlags, while flagsB goes through untouched as the final argument.
 */
package app.ui.text;

import androidx.compose.foundation.layout.w1_2;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.font.k0_2;

import app.orderui.ComposeUtils;
import app.text.style.LocaleListHolder;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ClickableTextLambda implements Function2 {
    public final String text;
    public final k0_2 fontFamily;
    public final int flagsB;
    public final long fontSize;
    public final int flagsA;
    public final Modifier modifier;
    public final w1_2 padding;
    public final long letterSpacing;
    public final Function0 onClick;
    public final LocaleListHolder textStyle;

    /**
     * The arguments keep the same relative order as ClickableText's parameters, with the two flag
     * ints last.
     */
    public ClickableTextLambda(Modifier modifier, String text, long fontSize, Function0 onClick, w1_2 padding, k0_2 fontFamily, LocaleListHolder textStyle, long letterSpacing, int flagsA, int flagsB) {
        this.modifier = modifier;
        this.text = text;
        this.fontSize = fontSize;
        this.onClick = onClick;
        this.padding = padding;
        this.fontFamily = fontFamily;
        this.textStyle = textStyle;
        this.letterSpacing = letterSpacing;
        this.flagsA = flagsA;
        this.flagsB = flagsB;
    }

    @Override // kotlin.jvm.functions.Function2
    public Object invoke(Object composer, Object changedFlags) {
        androidx.compose.runtime.Composer currentComposer = (androidx.compose.runtime.Composer) composer;
        ((Integer)changedFlags).intValue();
        // The incoming flag object is only unboxed; its value has no effect on the call.
        Modifier modifier = this.modifier;
        String text = this.text;
        long fontSize = this.fontSize;
        Function0 onClick = this.onClick;
        w1_2 padding = this.padding;
        k0_2 fontFamily = this.fontFamily;
        LocaleListHolder textStyle = this.textStyle;
        long letterSpacing = this.letterSpacing;
        // A flagsA of 0 gives 1 and 4 gives 5; an odd value is unchanged.
        int changed = ComposeUtils.updateChangedFlags(this.flagsA | 1);
        int flags = this.flagsB;

        TextComposablesKt.ClickableText(modifier, text, fontSize, onClick, padding, fontFamily, textStyle, letterSpacing, currentComposer, changed, flags);
        return Unit.INSTANCE;
    }
}
