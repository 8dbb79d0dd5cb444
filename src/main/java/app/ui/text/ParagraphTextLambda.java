/*
 * Wraps one StyledText.renderStyledText call so it can be run later through invoke with a
 * Composer. Seventeen values are captured. Fourteen are forwarded as content and style arguments,
 * maxLines and minLines become the two changed-flag words, and flags goes last unchanged. Every
 * invoke repeats the same call with the same captured values.
 */
package app.ui.text;

import android.graphics.Typeface;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;

import app.orderui.ComposeUtils;

import com.telneto.bread.common.utils.LinkOptions;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ParagraphTextLambda implements Function2 {
    public final String text;
    public final String subtitle;
    public final CategorySection style;
    public final long fontSize;
    public final Typeface typeface;
    public final int minLines;
    public final long lineHeight;
    public final Modifier modifier;
    public final boolean singleLine;
    public final LinkOptions textAlign;
    public final int flags;
    public final int maxLines;
    /**
     * Held as a Color object, not as a long like the colours in the other lambdas here.
     */
    public final Color color;
    public final String contentDescription;
    /**
     * typeface and boldTypeface share a type, so only their positions in the call tell them apart.
     */
    public final Typeface boldTypeface;
    public final long letterSpacing;
    public final AddAllergensButtonContent overflow;

    /**
     * The parameter order matches renderStyledText, except that maxLines and minLines come just
     * before flags and are not forwarded as themselves.
     */
    public ParagraphTextLambda(Modifier modifier, String text, String subtitle, CategorySection style, long fontSize, long lineHeight, long letterSpacing, boolean singleLine, AddAllergensButtonContent overflow, Typeface typeface, LinkOptions textAlign, String contentDescription, Color color, Typeface boldTypeface, int maxLines, int minLines, int flags) {
        this.modifier = modifier;
        this.text = text;
        this.subtitle = subtitle;
        this.style = style;
        this.fontSize = fontSize;
        this.lineHeight = lineHeight;
        this.letterSpacing = letterSpacing;
        this.singleLine = singleLine;
        this.overflow = overflow;
        this.typeface = typeface;
        this.textAlign = textAlign;
        this.contentDescription = contentDescription;
        this.color = color;
        this.boldTypeface = boldTypeface;
        this.maxLines = maxLines;
        this.minLines = minLines;
        this.flags = flags;
    }

    @Override // kotlin.jvm.functions.Function2
    public Object invoke(Object composer, Object changedFlags) {
        Composer currentComposer = (Composer) composer;
        ((Integer) changedFlags).intValue();
        Modifier modifier = this.modifier;
        String text = this.text;
        String subtitle = this.subtitle;
        CategorySection style = this.style;
        long fontSize = this.fontSize;
        long lineHeight = this.lineHeight;
        long letterSpacing = this.letterSpacing;
        boolean singleLine = this.singleLine;
        AddAllergensButtonContent overflow = this.overflow;
        Typeface typeface = this.typeface;
        LinkOptions textAlign = this.textAlign;
        String contentDescription = this.contentDescription;
        Color color = this.color;
        Typeface boldTypeface = this.boldTypeface;
        int maxLines = this.maxLines;
        // maxLines goes through with bit 0 set, so 0 becomes 1. minLines on the next lines is
        // passed to updateChangedFlags without the or.
        int changed = ComposeUtils.updateChangedFlags(maxLines | 1);
        int minLines = this.minLines;
        int changed1 = ComposeUtils.updateChangedFlags(minLines);
        int flags = this.flags;
        StyledText.renderStyledText(modifier, text, subtitle, style, fontSize, lineHeight, letterSpacing, singleLine, overflow, typeface, textAlign, contentDescription, color, boldTypeface, currentComposer, changed, changed1, flags);
        return Unit.INSTANCE;
    }
}
