/*
 * Holds public int arrays of attribute resource IDs, grouped under separate names. The class
 * cannot be instantiated because its only constructor is private.
 */
package com.telneto.bread.common;

public final class ThemeAttrs {

    public static final int[] scanningAttrs = {2130970086};

    public static final int[] progressAttrs = {
            16843296,
            2130969188,
            2130969272,
            2130969582,
            2130969756
    };

    public static final int[] tabAttrs = {
            16843087,
            2130969374,
            2130969375,
            2130969376
    };


    public static final int[] chipAttrs = {2130968976};

    private ThemeAttrs() {
    }
}
