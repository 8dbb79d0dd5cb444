/*
 * Holds an r1.o_2 wrapping NearbyCafesHeader.instance with the flag false, created once at class
 * load.
 */
package com.telneto.bread.features.cafesearch.screens.cafesearch.composables;

public final class NearbyCafesHeaderComposables {
    public static final NearbyCafesHeaderComposables instance = new NearbyCafesHeaderComposables();
    public static final r1.o_2 headerContent = new r1.o_2(1499968706, NearbyCafesHeader.instance, false);
}
