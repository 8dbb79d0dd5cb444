/*
 * A Function2 that is invoked with a Composer: it passes the eight values stored at construction,
 * together with that composer, to a single static call and returns Unit.
 */
package com.telneto.bread.features.confirmcafe.composables;

import androidx.compose.runtime.Composer;

import com.telneto.bread.common.models.Prop65Disclaimer;
import com.telneto.bread.common.utils.ImageLoader;

import app.orderui.ComposeUtils;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ConfirmCafeContent implements Function2 {
    public final boolean showDisclaimer;
    public final Function0 onDismiss;
    public final Function0 onConfirm;
    public final List items;
    public final Prop65Disclaimer disclaimer;
    public final ImageLoader colors;
    public final int flags;
    public final int mode;

    public ConfirmCafeContent(boolean showDisclaimer, Function0 onDismiss, Function0 onConfirm, List items, Prop65Disclaimer disclaimer, ImageLoader colors, int flags, int mode) {
        this.showDisclaimer = showDisclaimer;
        this.onDismiss = onDismiss;
        this.onConfirm = onConfirm;
        this.items = items;
        this.disclaimer = disclaimer;
        this.colors = colors;
        this.flags = flags;
        this.mode = mode;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // The changed argument is never read. The lowest bit of flags is always set before the
        // value goes through ComposeUtils.withChangedFlag, so flags 6 becomes 7 and flags 7 stays
        // 7. A first argument that is not a Composer throws ClassCastException.
        com.adobe.marketing.mobile.internal.util.i_2.l(showDisclaimer, onDismiss, onConfirm, items, disclaimer, colors, (Composer) composer, ComposeUtils.withChangedFlag(flags | 1), mode);
        return Unit.INSTANCE;
    }
}
