/*
 * Returns a new PriceFormatter on each get. Holder.INSTANCE is the single provider, created when
 * Holder is first loaded.
 */
package com.telneto.bread.common.utils;

import uj.e_2;

public final class PriceFormatterProvider implements e_2 {

	public static final class Holder {
		public static final PriceFormatterProvider INSTANCE
				= new PriceFormatterProvider();

		private Holder() {
		}
	}

	@Override
	public final Object get() {
		PriceFormatter providePriceFormatter = new PriceFormatter();
		return providePriceFormatter;
	}
}
