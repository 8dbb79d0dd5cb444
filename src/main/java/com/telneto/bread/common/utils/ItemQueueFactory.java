/*
 * Supplies a new, empty ItemQueue on every get() call; Holder keeps one shared factory instance.
 */
package com.telneto.bread.common.utils;

public final class ItemQueueFactory implements uj.e_2 {
	public static final class Holder {
		public static final ItemQueueFactory INSTANCE = new ItemQueueFactory();

		private Holder() {}
	}

	@Override
	public Object get() {
		return new ItemQueue();
	}
}
