// Stand-in for Google Maps' Marker: a placed marker with a tag.
package com.google.android.gms.maps.model;

/** A marker on the map. */
public final class Marker {
    private LatLng position;
    private String title;
    private Object tag;
    private BitmapDescriptor icon;
    boolean removed;

    public Marker(MarkerOptions options) {
        position = options.position;
        title = options.title;
        icon = options.icon;
    }

    public LatLng getPosition() { return position; }
    public void setPosition(LatLng value) { position = value; }
    public String getTitle() { return title; }
    public void setTitle(String value) { title = value; }
    public Object getTag() { return tag; }
    public void setTag(Object value) { tag = value; }
    public void setIcon(BitmapDescriptor value) { icon = value; }
    public void remove() { removed = true; }
}
