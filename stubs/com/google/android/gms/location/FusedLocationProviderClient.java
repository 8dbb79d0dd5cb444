// Stand-in for Google Play services' FusedLocationProviderClient. There is no device location here:
// answers are null unless a test sets LocationServices.testLocation, and updates go to the callbacks
// only from deliver().
package com.google.android.gms.location;

import android.location.Location;
import com.google.android.gms.tasks.Task;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;

/** Gives the device's location. */
public class FusedLocationProviderClient {
    private final List<Object[]> callbacks = new ArrayList<>();

    public Task<Location> getLastLocation() {
        return Task.forResult(LocationServices.testLocation);
    }

    public Task<Location> getCurrentLocation(int priority, Object cancellationToken) {
        return Task.forResult(LocationServices.testLocation);
    }

    public Task<Location> getCurrentLocation(CurrentLocationRequest request, Object cancellationToken) {
        return Task.forResult(LocationServices.testLocation);
    }

    public Task<Void> requestLocationUpdates(LocationRequest request, Executor executor, LocationCallback callback) {
        callbacks.add(new Object[] {executor, callback});
        return Task.forResult(null);
    }

    /** Updates delivered on [looper]'s thread. */
    public Task<Void> requestLocationUpdates(LocationRequest request, LocationCallback callback, android.os.Looper looper) {
        android.os.Handler handler = new android.os.Handler(looper);
        return requestLocationUpdates(request, handler::post, callback);
    }

    public Task<Void> removeLocationUpdates(LocationCallback callback) {
        callbacks.removeIf(entry -> entry[1] == callback);
        return Task.forResult(null);
    }

    /** Hands a location to every registered callback. */
    public void deliver(Location location) {
        LocationResult result = LocationResult.create(Collections.singletonList(location));
        for (Object[] entry : new ArrayList<>(callbacks)) {
            Executor executor = (Executor) entry[0];
            LocationCallback callback = (LocationCallback) entry[1];
            if (executor != null) executor.execute(() -> callback.onLocationResult(result));
            else callback.onLocationResult(result);
        }
    }
}
