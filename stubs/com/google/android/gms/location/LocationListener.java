// Stand-in for Google Play services' location.LocationListener.
package com.google.android.gms.location;

import android.location.Location;

/** Hears one location. */
public interface LocationListener {
    void onLocationChanged(Location location);
}
