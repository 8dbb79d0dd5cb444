/*
 * Passes the first non-null location from an update to the provider and to a waiting coroutine,
 * then unregisters itself.
 */
package com.telneto.bread.common.utils

import android.location.Location
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class LocationUpdateCallback2(
    private val locationProvider: LocationProvider,
    private val continuation: CancellableContinuation<Location>
) : LocationCallback() {
    override fun onLocationResult(locationResult: LocationResult) {
        // Results with no lastLocation are ignored, and updates stay registered.
        locationResult.lastLocation?.let { location ->
            locationProvider.onLocationChanged(location)
            // Skips resuming a continuation that was already cancelled or resumed, since a second
            // resume throws.
            if (continuation.isActive) {
                continuation.resume(location)
            }
            locationProvider.fusedClient.removeLocationUpdates(this)
        }
    }

}
