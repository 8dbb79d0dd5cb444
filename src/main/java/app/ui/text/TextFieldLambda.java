/*
 * Stores the twelve arguments for one TextComposablesKt.ModifiedStyledText call and makes that
 * call whenever invoke is handed a Composer. The last two ints are flags: flagsA gets bit 0 set
 * and goes through ComposeUtils.updateChangedFlags, and flagsB is passed on as the final argument.
 */
package app.ui.text;

import androidx.compose.foundation.layout.w1_2;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.font.k0_2;
import androidx.compose.ui.text.font.w_2;

import app.orderui.ComposeUtils;
import k2.o1_2;
import app.text.style.LocaleListHolder;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class TextFieldLambda implements Function2 {
    public final String text;
    public final k0_2 fontFamily;
    public final long fontSize;
    public final int flagsB;
    public final o1_2 shape;
    public final Modifier modifier;
    public final w_2 fontWeight;
    public final int flagsA;
    public final long letterSpacing;
    public final Function0 onClick;
    public final w1_2 padding;
    public final LocaleListHolder textStyle;


    /**
     * fontSize and letterSpacing are the two longs and sit in separate slots. padding, fontFamily
     * and shape are forwarded in the stored order, right before the Composer.
     */
    public TextFieldLambda(Modifier modifier, String text, long fontSize, LocaleListHolder textStyle, Function0 onClick, long letterSpacing, w_2 fontWeight, w1_2 padding, k0_2 fontFamily, o1_2 shape, int flagsA, int flagsB) {
        this.modifier = modifier;
        this.text = text;
        this.fontSize = fontSize;
        this.textStyle = textStyle;
        this.onClick = onClick;
        this.letterSpacing = letterSpacing;
        this.fontWeight = fontWeight;
        this.padding = padding;
        this.fontFamily = fontFamily;
        this.shape = shape;
        this.flagsA = flagsA;
        this.flagsB = flagsB;
    }

    @Override // kotlin.jvm.functions.Function2
    public Object invoke(Object composer, Object changedFlags) {
        androidx.compose.runtime.Composer currentComposer = (androidx.compose.runtime.Composer) composer;
        ((Integer)changedFlags).intValue();
        Modifier modifier = this.modifier;
        String text = this.text;
        long fontSize = this.fontSize;
        LocaleListHolder textStyle = this.textStyle;
        Function0 onClick = this.onClick;
        long letterSpacing = this.letterSpacing;
        w_2 fontWeight = this.fontWeight;

        w1_2 padding = this.padding;
        k0_2 fontFamily = this.fontFamily;
        o1_2 shape = this.shape;
        // A flagsA of 6 becomes 7 before the conversion.
        int changed = ComposeUtils.updateChangedFlags(this.flagsA | 1);
        int flags = this.flagsB;
        TextComposablesKt.ModifiedStyledText(modifier, text, fontSize, textStyle, onClick, letterSpacing, fontWeight, padding, fontFamily, shape, currentComposer, changed, flags);
        return Unit.INSTANCE;
    }
}
