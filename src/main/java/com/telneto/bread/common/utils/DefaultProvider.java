/*
 * Hands out a new InputPatterns on every get. Holder.INSTANCE is the one shared provider, created
 * when Holder is first loaded.
 */
package com.telneto.bread.common.utils;

import uj.e_2;

public final class DefaultProvider implements e_2 {

	public static final class Holder {
		public static final DefaultProvider INSTANCE
				= new DefaultProvider();

		private Holder() {
		}
	}

	@Override
	public final Object get() {
		InputPatterns provideInputPatterns = new InputPatterns();
		return provideInputPatterns;
	}
}
