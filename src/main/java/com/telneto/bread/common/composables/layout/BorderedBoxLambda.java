/*
 * Holds the arguments of one BorderedBoxLayout.borderedBox call and makes that call again when
 * invoked. borderedBox creates one at its end and stores it in the d field of the scope it gets
 * back, so the constructor's parameter order must follow borderedBox's. invoke casts its first
 * argument to a Composer and unboxes the second Integer without using it.
 */
package com.telneto.bread.common.composables.layout;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import app.orderui.ComposeUtils;

public final class BorderedBoxLambda implements Function2 {
    public final Modifier modifier;

    public BorderedBoxLambda(Modifier modifier, float padding, MutableState selected, MutableState highlighted, Function0 onClick, long highlightColor, Function3 content, int changed) {
        this.modifier = modifier;
        this.padding = padding;
        this.selected = selected;
        this.highlighted = highlighted;
        this.onClick = onClick;
        this.highlightColor = highlightColor;
        this.content = content;
        this.changed = changed;
    }

    public final float padding;
    public final MutableState selected;
    public final MutableState highlighted;
    public final Function0 onClick;
    public final long highlightColor;
    public final Function3 content;
    /**
     * These are the caller's original bits, not the dirty bits borderedBox computes. invoke sets
     * bit 0 on them before passing them through ComposeUtils.updateChangedFlags.
     */
    public final int changed;

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();

        BorderedBoxLayout.borderedBox(modifier, padding, selected, highlighted, onClick, highlightColor, content, composer, ComposeUtils.updateChangedFlags(changed | 0x1));
        return Unit.INSTANCE;
    }
}
