// Stand-in for Google Maps' GoogleMap: keeps its markers, camera, style and listeners; draws no tiles,
// so it counts as loaded at once and the camera settles (idle) after each move.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import java.util.ArrayList;
import java.util.List;

/** A map, in memory. */
public class GoogleMap {
    /** Hears a marker tap. */
    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    /** Hears the camera stop moving. */
    public interface OnCameraIdleListener {
        void onCameraIdle();
    }

    /** Hears the map finish loading. */
    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }

    public final List<Marker> markers = new ArrayList<>();
    private final UiSettings uiSettings = new UiSettings();
    private CameraPosition camera = new CameraPosition(new LatLng(0, 0), 2f);
    LatLngBounds visibleBounds;
    private OnMarkerClickListener markerClickListener;
    private OnCameraIdleListener cameraIdleListener;
    public MapStyleOptions style;
    public boolean myLocationEnabled;
    public float maxZoom = 21f;
    public CharSequence contentDescription;

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        markers.add(marker);
        return marker;
    }

    public void clear() {
        markers.clear();
    }

    public UiSettings getUiSettings() { return uiSettings; }
    public CameraPosition getCameraPosition() { return camera; }
    public Projection getProjection() { return new Projection(this); }
    public boolean setMapStyle(MapStyleOptions options) { style = options; return true; }
    public void setMaxZoomPreference(float zoom) { maxZoom = zoom; }
    public void setMyLocationEnabled(boolean enabled) { myLocationEnabled = enabled; }
    public void setContentDescription(CharSequence description) { contentDescription = description; }
    public void setOnMarkerClickListener(OnMarkerClickListener listener) { markerClickListener = listener; }
    public void setOnCameraIdleListener(OnCameraIdleListener listener) { cameraIdleListener = listener; }

    /** The map has nothing to load: the callback runs now. */
    public void setOnMapLoadedCallback(OnMapLoadedCallback callback) {
        if (callback != null) callback.onMapLoaded();
    }

    public void moveCamera(CameraUpdate update) {
        if (update.bounds != null) {
            visibleBounds = update.bounds;
            camera = new CameraPosition(update.bounds.getCenter(), camera.zoom);
        } else {
            visibleBounds = null;
            camera = new CameraPosition(update.target, update.zoom == null ? camera.zoom : Math.min(update.zoom, maxZoom));
        }
        if (cameraIdleListener != null) cameraIdleListener.onCameraIdle();
    }

    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    /** Taps a marker, as a user would. */
    public boolean clickMarker(Marker marker) {
        return markerClickListener != null && markerClickListener.onMarkerClick(marker);
    }
}
