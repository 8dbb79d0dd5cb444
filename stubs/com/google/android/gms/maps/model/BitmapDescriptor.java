// Stand-in for Google Maps' BitmapDescriptor: the image of a marker.
package com.google.android.gms.maps.model;

/** A marker image: a bitmap or a drawable resource. */
public final class BitmapDescriptor {
    public final Object source;

    BitmapDescriptor(Object source) {
        this.source = source;
    }
}
