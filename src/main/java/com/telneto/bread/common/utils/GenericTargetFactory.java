/*
 * Despite the factory's generic name, get() returns a new SnackbarHelper on every call; Holder
 * keeps one shared factory instance.
 */
package com.telneto.bread.common.utils;

public final class GenericTargetFactory implements uj.e_2 {
	public static final class Holder {
		public static final GenericTargetFactory INSTANCE = new GenericTargetFactory();

		private Holder() {}
	}

	@Override
	public Object get() {
		return new SnackbarHelper();
	}
}
