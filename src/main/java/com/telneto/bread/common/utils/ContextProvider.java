/*
 * Builds a new object on each get, using the context taken from module.component. It returns an
 * OptStatusAnalytics when i is non-zero, and a LocationProvider otherwise.
 */
package com.telneto.bread.common.utils;

import app.analytics7.OptStatusAnalytics;
import app.injection.CommonProvider;

import uj.e_2;

public final class ContextProvider implements e_2 {
	public final int i;

	public final CommonProvider module;

	public ContextProvider(CommonProvider module, int i) {
		this.i = i;
		this.module = module;
	}

	@Override
	public final Object get() {
            // Any non-zero i, negative values included, selects OptStatusAnalytics.
            if (i != 0) {
                return new OptStatusAnalytics(CommonProvider.provideContext(module.component));
            }

            return new LocationProvider(CommonProvider.provideContext(module.component));
	}
}
