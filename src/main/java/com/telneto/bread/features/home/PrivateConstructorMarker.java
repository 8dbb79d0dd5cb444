/*
 * Marker type whose only public constructor takes an int, ignores it, and delegates to the private
 * constructor.
 */
package com.telneto.bread.features.home;

public final class PrivateConstructorMarker {
    private PrivateConstructorMarker() {
    }

    public PrivateConstructorMarker(int i) {
        this();
    }
}
