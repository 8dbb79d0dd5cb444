// Stand-in for Google Maps' CameraUpdate: a camera move to a point or to fit bounds.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

/** A camera move. */
public final class CameraUpdate {
    public final LatLng target;
    public final LatLngBounds bounds;
    public final Float zoom;

    CameraUpdate(LatLng target, LatLngBounds bounds, Float zoom) {
        this.target = target;
        this.bounds = bounds;
        this.zoom = zoom;
    }
}
