/*
 * Suspends until a location is available: null without permission, the cached fix if it is fresh,
 * otherwise one new update.
 */
package com.telneto.bread.common.utils

import android.location.Location
import kotlinx.coroutines.suspendCancellableCoroutine

suspend fun LocationProvider.awaitCurrentLocation(): Location? {
    if (!hasLocationPermission()) {
        return null
    }

    val currentTime = System.currentTimeMillis()
    // reuse the last known location if it is less than a minute old
    if (currentTime - locationTimestamp < 60000L) {
        latestLocation?.let { return it }
    }

    return suspendCancellableCoroutine { continuation ->
        val callback = LocationUpdateCallback2(this, continuation)
        // Cancelling the coroutine unregisters the callback so it does not keep receiving updates.
        continuation.invokeOnCancellation { fusedClient.removeLocationUpdates(callback) }
        startLocationUpdates(callback)
    }
}
