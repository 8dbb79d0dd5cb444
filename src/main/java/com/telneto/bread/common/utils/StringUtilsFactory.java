/*
 * Supplies a new StringUtils2 on every get() call; Holder keeps one shared factory instance.
 */
package com.telneto.bread.common.utils;

public final class StringUtilsFactory implements uj.e_2 {

    public static final class Holder {
        public static final StringUtilsFactory INSTANCE = new StringUtilsFactory();

        private Holder() {}
    }

    @Override
    public Object get() {
        return new StringUtils2();
    }
}
