/*
 * A single ActivityStack instance, reachable only through INSTANCE because its constructor is
 * private.
 */
package com.telneto.bread.common.utils;

public final class UnitMarker extends ActivityStack {

    public static final UnitMarker INSTANCE = new UnitMarker();

    private UnitMarker() {
    }

}
