// Stand-in for Google Play services' LocationServices: hands out the location clients.
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;

/** Location clients. */
public final class LocationServices {
    /** The location the clients answer; none unless a test sets it. */
    public static Location testLocation;
    private static final FusedLocationProviderClient FUSED = new FusedLocationProviderClient();

    private LocationServices() {}

    public static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        return FUSED;
    }

    public static SettingsClient getSettingsClient(Context context) {
        return new SettingsClient();
    }
}
