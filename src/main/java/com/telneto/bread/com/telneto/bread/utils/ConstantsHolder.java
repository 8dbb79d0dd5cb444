/*
 * Holds NONE, an int constant set to 0, in a class whose constructor is private.
 */
package com.telneto.bread.com.telneto.bread.utils;

public final class ConstantsHolder {
    public static final int NONE;

    static {
        NONE = 0;
        new ConstantsHolder();
    }

    private ConstantsHolder() {
    }
}
