/*
 * Holds the injected Context in one final field, so it can be passed around.
 */
package com.telneto.bread.common.utils;

import android.content.Context;

import javax.inject.Inject;

public class ContextHolder {
    public final Context context;

    @Inject
    public ContextHolder(Context context) {
        this.context = context;
    }
}
