/*
 * Function2 called with a Composer and a boxed int; it draws one of two composables depending on
 * which constructor built it. Kind 0 draws OrderUiComposables.CheckmarkIcon with a Modifier, and
 * kind 1 draws ValueSlot.render with ComposableContent. The untyped field with holds whichever of
 * these the constructor received, and invoke casts it back.
 */
package app.challenge;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import composables.ComposableContent;
import app.orderui.ComposeUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import slots.ValueSlot;

public final class RenderFlagLambda implements Function2 {
    public final int kind;
    public final boolean earned;
    public final int nextPage;
    public final int previousPage;
    public final Object with;

    public RenderFlagLambda(boolean earned, int nextPage, ComposableContent content, int previousPage) {
        this.kind = 1;
        this.earned = earned;
        this.nextPage = nextPage;
        this.with = content;
        this.previousPage = previousPage;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        switch (kind) {
            case 0:
                // Here nextPage is ORed with 1 before ComposeUtils.updateChangedFlags (e.g. 6
                // becomes 7), and previousPage is passed through unchanged.
                OrderUiComposables.CheckmarkIcon(this.earned, (Modifier) this.with, composer, ComposeUtils.updateChangedFlags(this.nextPage | 1), this.previousPage);
                Unit unit = Unit.INSTANCE;
                return unit;
            default:
                // The roles swap in this branch: nextPage is an ordinary argument, and
                // previousPage is the value ORed with 1 and passed through updateChangedFlags.
                ValueSlot.render(this.earned, this.nextPage, (ComposableContent) this.with, composer, ComposeUtils.updateChangedFlags(this.previousPage | 1));
                Unit unit2 = Unit.INSTANCE;
                return unit2;
        }
    }

    public RenderFlagLambda(boolean earned, Modifier modifier, int nextPage, int previousPage) {
        this.kind = 0;
        this.earned = earned;
        this.with = modifier;
        this.nextPage = nextPage;
        this.previousPage = previousPage;
    }
}
