package com.telneto.bread.common.composables.layout;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.ContentScale;

import app.orderui.ComposeUtils;
import coil.size.Scale;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/** Keeps the arguments of RemoteImageKt.renderImageOrFallback so a recomposition can repeat the call. */
public final class RenderImageOrFallbackRestart implements Function2 {
    private final AsyncImageData asyncImageData;
    private final Modifier modifier;
    private final ContentScale contentScale;
    private final String testTag;
    private final Scale size;
    private final androidx.compose.ui.graphics.s_2 colorFilter;
    private final float alpha;
    private final Float sizeDivisor;
    private final Function1 onState;
    private final int changed;
    private final int defaults;

    public RenderImageOrFallbackRestart(AsyncImageData asyncImageData, Modifier modifier, ContentScale contentScale,
            String testTag, Scale size, androidx.compose.ui.graphics.s_2 colorFilter, float alpha, Float sizeDivisor,
            Function1 onState, int changed, int defaults) {
        this.asyncImageData = asyncImageData;
        this.modifier = modifier;
        this.contentScale = contentScale;
        this.testTag = testTag;
        this.size = size;
        this.colorFilter = colorFilter;
        this.alpha = alpha;
        this.sizeDivisor = sizeDivisor;
        this.onState = onState;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public Object invoke(Object composer, Object changedFlags) {
        RemoteImageKt.renderImageOrFallback(asyncImageData, modifier, contentScale, testTag, size, colorFilter, alpha,
                sizeDivisor, onState, (Composer) composer, ComposeUtils.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }
}
