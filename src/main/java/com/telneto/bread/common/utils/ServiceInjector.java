/*
 * Fills the TextRenderer field from AppGlobals.instance.appComponent during construction and fails
 * through Preconditions if that renderer is null; AppGlobals.instance must already be set.
 */
package com.telneto.bread.common.utils;

import app.injection.AppGlobals;
import app.spans.TextRenderer;

import dagger.internal.Preconditions;

import javax.inject.Inject;

public final class ServiceInjector {

    @Inject
    public TextRenderer service;

    public ServiceInjector() {
        TextRenderer textRenderer = AppGlobals.instance.appComponent.textRenderer();
        Preconditions.checkNotNullFromProvides(textRenderer);
        service = textRenderer;
    }
}
