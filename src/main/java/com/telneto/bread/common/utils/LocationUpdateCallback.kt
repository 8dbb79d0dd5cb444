/*
 * Passes each result's last location to the LocationProvider, skipping results that have none. In
 * mode 0 it then unregisters itself from fusedClient, which makes it a one-shot request.
 */
package com.telneto.bread.common.utils

import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult

class LocationUpdateCallback(private val listener: LocationProvider, private val mode: Int) : LocationCallback() {
	override fun onLocationResult(locationResult: LocationResult) = when(mode) {
		0 -> locationResult.lastLocation?.run {
			listener.onLocationChanged(this)
			listener.fusedClient.removeLocationUpdates(this@LocationUpdateCallback)
		}.let { Unit }
		else -> locationResult.lastLocation?.run(listener::onLocationChanged).let { Unit }
	}
}
