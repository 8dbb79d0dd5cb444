// Stand-in for Google Maps' VisibleRegion.
package com.google.android.gms.maps.model;

/** The part of the map on screen. */
public final class VisibleRegion {
    public final LatLngBounds latLngBounds;

    public VisibleRegion(LatLngBounds bounds) {
        this.latLngBounds = bounds;
    }
}
