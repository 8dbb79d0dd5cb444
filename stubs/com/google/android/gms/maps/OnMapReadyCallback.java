// Stand-in for Google Maps' OnMapReadyCallback.
package com.google.android.gms.maps;

/** Hears the map is ready. */
public interface OnMapReadyCallback {
    void onMapReady(GoogleMap map);
}
