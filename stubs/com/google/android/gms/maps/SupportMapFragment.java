// Stand-in for Google Maps' SupportMapFragment: a fragment holding one in-memory GoogleMap (see MapView), handed
// to getMapAsync callers; nothing is drawn.
package com.google.android.gms.maps;

import androidx.fragment.app.Fragment;

/** A fragment showing a map. */
public class SupportMapFragment extends Fragment {
    private final GoogleMap map = new GoogleMap();

    public SupportMapFragment() {
    }

    public void getMapAsync(OnMapReadyCallback callback) {
        callback.onMapReady(map);
    }
}
