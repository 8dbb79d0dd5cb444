// Stand-in for Google Maps' Projection: the visible region is the last bounds the camera was fitted to,
// or a small box around its target.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.VisibleRegion;

/** Maps screen and earth positions. */
public final class Projection {
    private final GoogleMap map;

    Projection(GoogleMap map) {
        this.map = map;
    }

    public VisibleRegion getVisibleRegion() {
        if (map.visibleBounds != null) return new VisibleRegion(map.visibleBounds);
        LatLng t = map.getCameraPosition().target;
        return new VisibleRegion(new LatLngBounds(new LatLng(t.latitude - 0.05, t.longitude - 0.05), new LatLng(t.latitude + 0.05, t.longitude + 0.05)));
    }
}
