package com.telneto.bread.common.views.mixAndMatch;

import androidx.compose.runtime.Composer;

import app.orderui.ComposeUtils;

import com.telneto.bread.common.composables.layout.AsyncImageData;
import com.telneto.bread.features.pdp.PdpImageRowKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Re-runs the image composable that kind picks (1: PdpImageRow, as its restart scope stores this)
 * with the image data and changed flags captured at construction; other kinds run
 * MixAndMatchImageContent(data, kind).
 */
public final class MixAndMatchImageContent implements Function2 {
    public final AsyncImageData data;
    public final int changed;
    public final int kind;

    public MixAndMatchImageContent(AsyncImageData data, int changed, int kind) {
        this.data = data;
        this.changed = changed;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        if (kind == 1) {
            PdpImageRowKt.PdpImageRow(data, (Composer) obj, ComposeUtils.adjustChangedFlags(changed | 1));
        } else {
            MixAndMatchImageContentKt.MixAndMatchImageContent(data, kind);
        }
        return Unit.INSTANCE;
    }
}
