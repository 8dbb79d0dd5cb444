/*
 * Holds every argument of one call to g_2.c and, as a Function2, replays that call when handed a
 * Composer and an Integer. The fields are final and set once in the constructor, so each
 * invocation passes the same captured values; only the Composer and the adjusted changed flags
 * come from the current call.
 */
package com.telneto.bread.common.composables.layout;

import androidx.compose.material.SnackbarHostState;

import app.orderui.ComposeUtils;
import app.location.SnackbarStyle;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ContentLambda implements Function2 {
    public final androidx.compose.runtime.MutableState selectedState;
    public final SnackbarHostState colors;
    public final Integer count;
    public final SnackbarStyle label;
    public final androidx.compose.runtime.MutableState enabledState;
    public final androidx.compose.runtime.MutableState checkedState;
    public final boolean enabled;
    public final r1.o_2 callback;
    public final int changedFlags;
    public final int defaultsFlags;

    public ContentLambda(androidx.compose.runtime.MutableState selectedState, SnackbarHostState colors, Integer count, SnackbarStyle label, androidx.compose.runtime.MutableState enabledState, androidx.compose.runtime.MutableState checkedState, boolean enabled, r1.o_2 callback, int changedFlags, int defaultsFlags) {
        this.selectedState = selectedState;
        this.colors = colors;
        this.count = count;
        this.label = label;
        this.enabledState = enabledState;
        this.checkedState = checkedState;
        this.enabled = enabled;
        this.callback = callback;
        this.changedFlags = changedFlags;
        this.defaultsFlags = defaultsFlags;
    }

    // Re-invokes the composable on recomposition with the updated changed flags.
    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Integer) obj2).getClass();
        // Bit 1 is ORed into the saved changedFlags before ComposeUtils.updateChangedFlags, so 6
        // becomes 7 and 7 stays 7, while defaultsFlags is passed on unchanged.
        com.adobe.marketing.mobile.internal.util.g_2.c(this.selectedState, this.colors, this.count, this.label, this.enabledState, this.checkedState, this.enabled, this.callback, composer, ComposeUtils.updateChangedFlags(this.changedFlags | 1), this.defaultsFlags);
        return Unit.INSTANCE;
    }
}
