/*
 * Captures the ten values NavBarKt.ConfigurableNavBar needs, plus two flag words, and replays that
 * call each time it is invoked with a Composer. The values go out in the same order the
 * constructor takes them: text, onClick, titleRes, description, icon, iconRes, fontFamily, label,
 * enabled and visible. These are followed by the composer, the adjusted flags and changedFlags.
 * Each invoke passes the same captured values, so any change needs a new instance.
 */
package com.telneto.bread.common.composables.layout;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ErrorMessageLambda implements Function2 {
    /**
     * Forwarded unchanged as the last argument of ConfigurableNavBar.
     */
    public final int changedFlags;
    public final int flags;
    public final r1.o_2 icon;
    public final int iconRes;
    public final Function0 onClick;
    public final int titleRes;
    public final String text;
    public final String description;
    public final androidx.compose.ui.text.font.w_2 fontFamily;
    public final String label;
    public final boolean enabled;
    public final boolean visible;

    /**
     * Stores every argument as given, without null checks; the stored values are reused on every
     * invoke.
     */
    public ErrorMessageLambda(String text, Function0 onClick, int titleRes, String description, r1.o_2 icon, int iconRes,
            androidx.compose.ui.text.font.w_2 fontFamily, String label, boolean enabled, boolean visible, int flags,
            int changedFlags) {
        this.text = text;
        this.onClick = onClick;
        this.titleRes = titleRes;
        this.description = description;
        this.icon = icon;
        this.iconRes = iconRes;
        this.fontFamily = fontFamily;
        this.label = label;
        this.enabled = enabled;
        this.visible = visible;
        this.flags = flags;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Number) obj2).intValue();
        // Bit 0 is forced on before the value goes through updateChangedFlags; for example, flags
        // 6 becomes 7, and flags 7 stays 7.
        int updatedFlags = app.orderui.ComposeUtils.updateChangedFlags(this.flags | 1);
        int i = this.changedFlags;
        NavBarKt.ConfigurableNavBar(this.text, this.onClick, this.titleRes, this.description, this.icon, this.iconRes, this.fontFamily, this.label, this.enabled, this.visible, composer, updatedFlags, i);
        return Unit.INSTANCE;
    }
}
