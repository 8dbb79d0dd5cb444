/*
 * Stores every argument of one FieldComposables.InputField call and replays it when invoked as a
 * Function2 whose first argument is a Composer. The second argument is ignored. Both changed words
 * are recomputed through ComposeUtils.updateChangedFlags, with bit 0 forced on in the first, and
 * defaultFlags is passed through untouched.
 */
package com.telneto.bread.common.composables.layout;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import app.orderui.ComposeUtils;
import androidx.compose.ui.text.AnnotatedString;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class InputFieldLambda implements Function2 {
    public final Modifier modifier;
    public final String text;
    public final AnnotatedString priceText;
    public final Function0 onClick;
    public final boolean enabled;
    public final boolean readOnly;
    /**
     * This ButtonColors is the type from this package, since it has no import, and not the
     * androidx.compose.material.ButtonColors used by FormFieldLambda.
     */
    public final ButtonColors colors;
    public final androidx.compose.material.z1_2 shape;
    public final Integer maxLines;
    /**
     * Typed as Modifier.Companion, so only the companion instance can be captured here and not an
     * arbitrary modifier chain.
     */
    public final Modifier.Companion leadingModifier;
    public final boolean singleLine;
    public final androidx.compose.foundation.layout.PaddingValues contentPadding;
    public final int changed;
    public final int changed1;
    public final int defaultFlags;

    public InputFieldLambda(Modifier modifier, String text, AnnotatedString priceText, Function0 onClick, boolean enabled, boolean readOnly,
            ButtonColors colors, androidx.compose.material.z1_2 shape, Integer maxLines, Modifier.Companion leadingModifier,
            boolean singleLine, androidx.compose.foundation.layout.PaddingValues contentPadding, int changed, int changed1, int defaultFlags) {
        this.modifier = modifier;
        this.text = text;
        this.priceText = priceText;
        this.onClick = onClick;
        this.enabled = enabled;
        this.readOnly = readOnly;
        this.colors = colors;
        this.shape = shape;
        this.maxLines = maxLines;
        this.leadingModifier = leadingModifier;
        this.singleLine = singleLine;
        this.contentPadding = contentPadding;
        this.changed = changed;
        this.changed1 = changed1;
        this.defaultFlags = defaultFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p0, Object p1) {
        Composer composer = (Composer) p0;
        // Same rule as in FormFieldLambda: for example, a captured 0 becomes 1 before the update,
        // while changed1 is updated as captured.
        int updatedChanged = ComposeUtils.updateChangedFlags(changed | 1);
        int updatedChanged1 = ComposeUtils.updateChangedFlags(changed1);
        androidx.compose.foundation.layout.PaddingValues var5 = this.contentPadding;
        int var1 = this.defaultFlags;
        // The Composer goes after contentPadding and before the three flag words, matching
        // InputField's positional order.
        FieldComposables.InputField(modifier, text, this.priceText, onClick, enabled, readOnly, colors, shape, maxLines, leadingModifier, singleLine, var5, composer, updatedChanged, updatedChanged1, var1);
        return Unit.INSTANCE;
    }
}
