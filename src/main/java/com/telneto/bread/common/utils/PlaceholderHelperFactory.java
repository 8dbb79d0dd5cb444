/*
 * Supplies a new PlaceholderHelper on every get() call; Holder keeps one shared factory instance.
 */
package com.telneto.bread.common.utils;

public final class PlaceholderHelperFactory implements uj.e_2 {

    public static final class Holder {
        public static final PlaceholderHelperFactory INSTANCE = new PlaceholderHelperFactory();

        private Holder() {}
    }

    @Override
    public Object get() {
        return new PlaceholderHelper();
    }
}
