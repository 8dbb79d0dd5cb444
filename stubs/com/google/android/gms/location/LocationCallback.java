// Stand-in for Google Play services' LocationCallback.
package com.google.android.gms.location;

/** Hears location updates. */
public abstract class LocationCallback {
    public void onLocationResult(LocationResult result) {}
}
