/*
 * Stores the seven arguments of one NavBarKt.ActionButton call and makes that call again when
 * invoked with a Composer as its first argument. The second argument is unboxed and discarded.
 */
package com.telneto.bread.common.composables.layout;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import app.orderui.ComposeUtils;

public final class ModifierTitleLambda implements Function2 {
    public final Modifier modifier;

    public ModifierTitleLambda(Modifier modifier, Function0 onClick, int index, String title, String subtitle, int changed, int defaultChanged) {
        this.modifier = modifier;
        this.onClick = onClick;
        this.index = index;
        this.title = title;
        this.subtitle = subtitle;
        this.changed = changed;
        this.defaultChanged = defaultChanged;
    }

    /**
     * changed is passed with bit 0 set through ComposeUtils.updateChangedFlags, while
     * defaultChanged reaches ActionButton exactly as stored.
     */
    public final int changed;
    public final int defaultChanged;
    public final Function0 onClick;
    public final int index;
    public final String title;
    public final String subtitle;

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();

        NavBarKt.ActionButton(modifier, onClick, index, title, subtitle, composer, ComposeUtils.updateChangedFlags(changed | 0x1), defaultChanged);
        return Unit.INSTANCE;
    }
}
