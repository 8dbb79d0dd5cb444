/*
 * Holds an r1.o_2 wrapping NoCafesMessage.instance with the flag false, created once at class
 * load.
 */
package com.telneto.bread.features.cafesearch.screens.cafesearch.composables;

public final class NoCafesComposables {
    public static final NoCafesComposables instance = new NoCafesComposables();
    public static final r1.o_2 noCafesContent = new r1.o_2(923965167, NoCafesMessage.instance, false);
}
