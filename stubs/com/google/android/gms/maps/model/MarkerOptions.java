// Stand-in for Google Maps' MarkerOptions.
package com.google.android.gms.maps.model;

/** How to place a marker. */
public final class MarkerOptions {
    public LatLng position;
    public BitmapDescriptor icon;
    public String title;

    public MarkerOptions position(LatLng value) { position = value; return this; }
    public MarkerOptions icon(BitmapDescriptor value) { icon = value; return this; }
    public MarkerOptions title(String value) { title = value; return this; }
    public LatLng getPosition() { return position; }
}
