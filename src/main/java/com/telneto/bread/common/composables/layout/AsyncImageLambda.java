/*
 * Stores the arguments for one call to coil.util.k_2.j and replays that call each time it is
 * invoked as a Function2 whose first argument is a Composer. The second argument is never read.
 * The constructor's changed parameter is not stored, so the flag value passed on is always the
 * same and does not depend on the caller.
 */
package com.telneto.bread.common.composables.layout;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import app.orderui.ComposeUtils;
import textformat.TextAlignment;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class AsyncImageLambda implements Function2 {
    public final Modifier.Companion modifier;
    public final String url;
    public final int tint;
    public final long fontSize;
    public final TextAlignment alignment;
    public final androidx.compose.ui.text.font.w_2 fontStyle;
    public final androidx.compose.ui.text.font.k0_2 textStyle;
    public final long color;

    public AsyncImageLambda(Modifier.Companion modifier, String url, int tint, long fontSize, TextAlignment alignment,
            androidx.compose.ui.text.font.w_2 fontStyle, androidx.compose.ui.text.font.k0_2 textStyle, long color, int changed) {
        this.modifier = modifier;
        this.url = url;
        this.tint = tint;
        this.fontSize = fontSize;
        this.alignment = alignment;
        this.fontStyle = fontStyle;
        this.textStyle = textStyle;
        this.color = color;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p0, Object p1) {
        Composer composer = (Composer) p0;
        // The flags come from the fixed constant 1572865 passed through updateChangedFlags, not
        // from p1 or the constructor, so every replay forwards an identical flag word.
        int var7 = ComposeUtils.updateChangedFlags(1572865);
        androidx.compose.ui.text.font.k0_2 var5 = this.textStyle;
        long var6 = this.color;
        coil.util.k_2.j(modifier, this.url, this.tint, fontSize, alignment, fontStyle, var5, var6, composer, var7);
        return Unit.INSTANCE;
    }
}
