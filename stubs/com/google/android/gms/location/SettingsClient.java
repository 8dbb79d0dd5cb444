// Stand-in for Google Play services' location SettingsClient: settings are as they are.
package com.google.android.gms.location;

import com.google.android.gms.tasks.Task;

/** Checks location settings. */
public class SettingsClient {
    public Task<Object> checkLocationSettings(LocationSettingsRequest request) {
        return Task.forResult(new Object());
    }
}
