/*
 * Stores every argument of one FieldComposables.FormField call so that the call can be replayed
 * later as a Function2 whose first argument is a Composer. On invoke it recomputes the two
 * changed-flag words through ComposeUtils.updateChangedFlags, forcing bit 0 on in the first. The
 * stored defaultFlags are passed through unchanged. The second invoke argument is not read.
 */
package com.telneto.bread.common.composables.layout;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import app.orderui.ComposeUtils;
import androidx.compose.ui.text.AnnotatedString;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class FormFieldLambda implements Function2 {
    public final Modifier modifier;
    public final String text;
    public final AnnotatedString priceText;
    public final androidx.compose.ui.text.font.t_2 fontFamily;
    public final long fontSize;
    public final androidx.compose.foundation.layout.PaddingValues contentPadding;
    public final androidx.compose.ui.text.font.k0_2 fontWeight;
    public final androidx.compose.material.ButtonColors colors;
    public final Function0 onClick;
    public final boolean enabled;
    public final boolean readOnly;
    public final long textColor;
    public final androidx.compose.material.z1_2 shape;
    public final androidx.compose.foundation.BorderStroke border;
    public final Integer maxLines;
    public final Modifier leadingModifier;
    public final boolean focused;
    /**
     * Flag word for the first group of FormField parameters; invoke sets bit 0 on it before
     * updating.
     */
    public final int changed;
    /**
     * Flag word for the later FormField parameters; it is updated as captured, with no extra bits
     * added.
     */
    public final int changed1;
    /**
     * Handed to FormField unmodified as its final argument.
     */
    public final int defaultFlags;

    public FormFieldLambda(Modifier modifier, String text, AnnotatedString priceText, androidx.compose.ui.text.font.t_2 fontFamily, long fontSize,
            androidx.compose.foundation.layout.PaddingValues contentPadding, androidx.compose.ui.text.font.k0_2 fontWeight,
            androidx.compose.material.ButtonColors colors, Function0 onClick, boolean enabled, boolean readOnly, long textColor,
            androidx.compose.material.z1_2 shape, androidx.compose.foundation.BorderStroke border, Integer maxLines, Modifier leadingModifier,
            boolean focused, int changed, int changed1, int defaultFlags) {
        this.modifier = modifier;
        this.text = text;
        this.priceText = priceText;
        this.fontFamily = fontFamily;
        this.fontSize = fontSize;
        this.contentPadding = contentPadding;
        this.fontWeight = fontWeight;
        this.colors = colors;
        this.onClick = onClick;
        this.enabled = enabled;
        this.readOnly = readOnly;
        this.textColor = textColor;
        this.shape = shape;
        this.border = border;
        this.maxLines = maxLines;
        this.leadingModifier = leadingModifier;
        this.focused = focused;
        this.changed = changed;
        this.changed1 = changed1;
        this.defaultFlags = defaultFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p0, Object p1) {
        Composer composer = (Composer) p0;
        // OR-ing 1 sets bit 0 whatever value was captured; for example, changed = 6 becomes 7
        // before updateChangedFlags sees it.
        int updatedChanged = ComposeUtils.updateChangedFlags(changed | 1);
        int updatedChanged1 = ComposeUtils.updateChangedFlags(changed1);
        boolean var1 = this.focused;
        int var4 = this.defaultFlags;
        // Arguments follow FormField's positional order exactly: the Composer sits between focused
        // and the three flag words. Reordering anything here would pass flags or fields into the
        // wrong parameters.
        FieldComposables.FormField(modifier, text, this.priceText, fontFamily, fontSize, contentPadding, fontWeight, colors, onClick, enabled, readOnly, textColor, shape, border, this.maxLines, leadingModifier, var1, composer, updatedChanged, updatedChanged1, var4);
        return Unit.INSTANCE;
    }
}
