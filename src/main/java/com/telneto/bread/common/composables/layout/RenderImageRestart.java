package com.telneto.bread.common.composables.layout;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.ContentScale;

import app.orderui.ComposeUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/** Keeps the arguments of RemoteImageKt.renderImage so a recomposition can repeat the call. */
public final class RenderImageRestart implements Function2 {
    private final coil.request.i_2 request;
    private final AsyncImageData asyncImageData;
    private final Modifier modifier;
    private final String testTag;
    private final float sizeDivisor;
    private final ContentScale contentScale;
    private final androidx.compose.ui.graphics.s_2 colorFilter;
    private final float alpha;
    private final Function1 onState;
    private final int changed;

    public RenderImageRestart(coil.request.i_2 request, AsyncImageData asyncImageData, Modifier modifier, String testTag,
            float sizeDivisor, ContentScale contentScale, androidx.compose.ui.graphics.s_2 colorFilter, float alpha,
            Function1 onState, int changed) {
        this.request = request;
        this.asyncImageData = asyncImageData;
        this.modifier = modifier;
        this.testTag = testTag;
        this.sizeDivisor = sizeDivisor;
        this.contentScale = contentScale;
        this.colorFilter = colorFilter;
        this.alpha = alpha;
        this.onState = onState;
        this.changed = changed;
    }

    @Override
    public Object invoke(Object composer, Object changedFlags) {
        RemoteImageKt.renderImage(request, asyncImageData, modifier, testTag, sizeDivisor, contentScale, colorFilter,
                alpha, onState, (Composer) composer, ComposeUtils.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }
}
