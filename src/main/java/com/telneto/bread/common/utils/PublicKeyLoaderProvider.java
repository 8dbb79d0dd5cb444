/*
 * Returns a new PublicKeyLoader on each get; Holder.INSTANCE is the one shared provider.
 */
package com.telneto.bread.common.utils;

import uj.e_2;

public final class PublicKeyLoaderProvider implements e_2 {

	public static final class Holder {
		public static final PublicKeyLoaderProvider INSTANCE
				= new PublicKeyLoaderProvider();

		private Holder() {
		}
	}

	@Override
	public final Object get() {
		return new PublicKeyLoader();
	}
}
