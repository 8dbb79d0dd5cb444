// Stand-in for Google Maps' UiSettings: the map's controls, kept as flags.
package com.google.android.gms.maps;

/** Which map controls are on. */
public final class UiSettings {
    private boolean compass = true, mapToolbar = true, myLocationButton = true, zoomControls, zoomGestures = true, scrollGestures = true;

    public boolean isCompassEnabled() { return compass; }
    public void setCompassEnabled(boolean v) { compass = v; }
    public boolean isMapToolbarEnabled() { return mapToolbar; }
    public void setMapToolbarEnabled(boolean v) { mapToolbar = v; }
    public boolean isMyLocationButtonEnabled() { return myLocationButton; }
    public void setMyLocationButtonEnabled(boolean v) { myLocationButton = v; }
    public boolean isZoomControlsEnabled() { return zoomControls; }
    public void setZoomControlsEnabled(boolean v) { zoomControls = v; }
    public boolean isZoomGesturesEnabled() { return zoomGestures; }
    public void setZoomGesturesEnabled(boolean v) { zoomGestures = v; }
    public boolean isScrollGesturesEnabled() { return scrollGestures; }
    public void setScrollGesturesEnabled(boolean v) { scrollGestures = v; }
}
