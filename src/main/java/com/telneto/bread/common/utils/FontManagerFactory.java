/*
 * Supplies a new FontManager on every get() call; Holder keeps one shared factory instance.
 */
package com.telneto.bread.common.utils;

public final class FontManagerFactory implements uj.e_2 {
	public static final class Holder {
		public static final FontManagerFactory INSTANCE = new FontManagerFactory();

		private Holder() {}
	}

	@Override
	public Object get() {
		return new FontManager();
	}
}
