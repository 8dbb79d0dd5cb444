/*
 * Captures every argument of one b_2.e call so the call can be replayed later through
 * Function2.invoke with a Composer. The constructor stores seventeen values, and invoke passes
 * them back in the same order with the Composer added. Two of the int fields are turned into
 * changed-flag words through ComposeUtils.updateChangedFlags. Because all fields are final, every
 * invocation repeats the identical call.
 */
package app.ui.text;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.font.k0_2;
import androidx.compose.ui.text.font.w_2;

import android.support.v4.media.session.b_2;

import app.orderui.ComposeUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ButtonLabelLambda implements Function2 {
    public final String text;
    public final k0_2 fontFamily;
    public final int style;
    public final boolean singleLine;
    public final long fontSize;
    /**
     * Passed through unchanged as the last argument of b_2.e, unlike maxLines and minLines.
     */
    public final int flags;
    public final Modifier modifier;
    public final long letterSpacing;
    /**
     * Not forwarded as a line count. invoke uses it only as the source of the first changed-flags
     * word.
     */
    public final int maxLines;
    public final w_2 fontWeight;
    public final boolean enabled;
    public final Function0 onClick;
    public final String tag;
    /**
     * Likewise used only as the source of the second changed-flags word.
     */
    public final int minLines;

    public final long backgroundColor;

    public final String contentDescription;

    public final long color;

    /**
     * The parameter order must match the positions invoke uses for b_2.e. Swapping two longs such
     * as color and fontSize still compiles but sends each to the other's slot.
     */
    public ButtonLabelLambda(Modifier modifier, int style, String text, String contentDescription, long color, long fontSize, k0_2 fontFamily, long letterSpacing, boolean enabled, long backgroundColor, Function0 onClick, w_2 fontWeight, String tag, boolean singleLine, int maxLines, int minLines, int flags) {
        this.modifier = modifier;
        this.style = style;
        this.text = text;
        this.contentDescription = contentDescription;
        this.color = color;
        this.fontSize = fontSize;
        this.fontFamily = fontFamily;
        this.letterSpacing = letterSpacing;
        this.enabled = enabled;
        this.backgroundColor = backgroundColor;
        this.onClick = onClick;
        this.fontWeight = fontWeight;
        this.tag = tag;
        this.singleLine = singleLine;
        this.maxLines = maxLines;
        this.minLines = minLines;
        this.flags = flags;
    }

    @Override // kotlin.jvm.functions.Function2
    public Object invoke(Object composer, Object changedFlags) {
        // Throws ClassCastException if the first argument is not a Composer.
        Composer currentComposer = (Composer)composer;
        ((Integer)changedFlags).intValue();
        // The second argument was unboxed above but its value is dropped, and flags come only from
        // the captured fields. A null second argument still throws NullPointerException during the
        // unboxing.
        Modifier modifier = this.modifier;
        int style = this.style;


        String text = this.text;
        String contentDescription = this.contentDescription;
        long color = this.color;
        long fontSize = this.fontSize;
        k0_2 fontFamily = this.fontFamily;
        long letterSpacing = this.letterSpacing;
        boolean enabled = this.enabled;
        long backgroundColor = this.backgroundColor;
        Function0 onClick = this.onClick;
        w_2 fontWeight = this.fontWeight;
        String tag = this.tag;
        boolean singleLine = this.singleLine;
        int maxLines = this.maxLines;
        // Bit 0 is set before the update: a maxLines of 6 becomes 7, and 7 stays 7.
        int changed = ComposeUtils.updateChangedFlags(maxLines | 1);
        int changed1 = ComposeUtils.updateChangedFlags(this.minLines);
        int flags = this.flags;
        b_2.e(modifier, style, text, contentDescription, color, fontSize, fontFamily, letterSpacing, enabled, backgroundColor, onClick, fontWeight, tag, singleLine, currentComposer, changed, changed1, flags);
        // Unit.INSTANCE satisfies Function2's return type; the caller gets no result from it.
        return Unit.INSTANCE;
    }
}
