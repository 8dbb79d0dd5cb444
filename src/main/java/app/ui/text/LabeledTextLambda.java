/*
 * Captures the thirteen arguments for one TextComposablesKt.TextFieldWithLabel call, with text and
 * icon first and the modifier near the end, and makes that call each time invoke runs with a
 * Composer. flagsA, with bit 0 forced on, passes through ComposeUtils.updateChangedFlags to become
 * the changed argument. flagsB is handed on unchanged.
 */
package app.ui.text;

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

public final class LabeledTextLambda implements Function2 {
    public final String text;
    public final k0_2 fontFamily;
    /**
     * colorA, colorB and colorC are three longs forwarded in this order. Reordering them at either
     * end still compiles but shifts which colour lands in which parameter.
     */
    public final long colorA;
    public final Modifier modifier;
    public final o1_2 icon;
    public final long fontSize;
    public final long colorB;
    public final int flagsA;
    public final LocaleListHolder textStyle;
    public final long colorC;
    public final int flagsB;
    public final w_2 fontWeight;
    public final Function0 onClick;

    public LabeledTextLambda(String text, o1_2 icon, long fontSize, LocaleListHolder textStyle, Function0 onClick, k0_2 fontFamily, w_2 fontWeight, long colorA, long colorB, long colorC, Modifier modifier, int flagsA, int flagsB) {
        this.text = text;
        this.icon = icon;
        this.fontSize = fontSize;
        this.textStyle = textStyle;
        this.onClick = onClick;
        this.fontFamily = fontFamily;
        this.fontWeight = fontWeight;
        this.colorA = colorA;
        this.colorB = colorB;
        this.colorC = colorC;
        this.modifier = modifier;
        this.flagsA = flagsA;
        this.flagsB = flagsB;
    }

    @Override // kotlin.jvm.functions.Function2
    public Object invoke(Object composer, Object changedFlags) {
        androidx.compose.runtime.Composer currentComposer = (androidx.compose.runtime.Composer) composer;
        ((Integer)changedFlags).intValue();
        String text = this.text;
        o1_2 icon = this.icon;
        long fontSize = this.fontSize;
        LocaleListHolder textStyle = this.textStyle;
        Function0 onClick = this.onClick;
        k0_2 fontFamily = this.fontFamily;
        w_2 fontWeight = this.fontWeight;
        long colorA = this.colorA;
        long colorB = this.colorB;
        long colorC = this.colorC;
        Modifier modifier = this.modifier;

        // A flagsA of 2 becomes 3 here. The modifier goes just before the Composer, matching its
        // place in the stored order.
        int changed = ComposeUtils.updateChangedFlags(this.flagsA | 1);
        int flags = this.flagsB;
        TextComposablesKt.TextFieldWithLabel(text, icon, fontSize, textStyle, onClick, fontFamily, fontWeight, colorA, colorB, colorC, modifier,  currentComposer, changed, flags);
        return Unit.INSTANCE;
    }
}
