/*
 * Wraps the fused location client to obtain device fixes and remember them. Fixes land in
 * latestLocation with a wall-clock locationTimestamp, and also in the companion's
 * lastKnownLocation, which every instance shares. requestLocationWithTimeout gives a one-shot fix.
 * fetchCurrentLocation uses the cached fix, then a fresh one, and finally starts continuous
 * updates that flow into locationCallback. Permission checks gate both request paths.
 */
package com.telneto.bread.common.utils

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.os.Build

import androidx.core.content.ContextCompat
import androidx.core.location.LocationManagerCompat

import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationListener
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.Priority

import com.telneto.bread.views.composables.awaitTask

import javax.inject.Inject

import kotlin.coroutines.resume
import kotlin.time.DurationUnit
import kotlin.time.toDuration

import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull

import logging.AppLogger

class LocationProvider @Inject constructor(private val context: Context) : LocationListener {
    var latestLocation: Location? = null
    /**
     * Milliseconds since the epoch when a fix was stored, not the fix's own time; it stays 0 until
     * the first fix arrives.
     */
    var locationTimestamp: Long = 0
    val fusedClient = LocationServices.getFusedLocationProviderClient(context)

    init {
        AppLogger.tag(LocationProvider::class.java.simpleName)
    }

    val locationCallback: LocationCallback = object : LocationCallback() {
        // A result without a location clears latestLocation and the shared lastKnownLocation, but
        // keeps the old timestamp.
        override fun onLocationResult(result: LocationResult) {
            latestLocation = result.lastLocation
            if(latestLocation != null) {
                locationTimestamp = System.currentTimeMillis()
            }
            lastKnownLocation = latestLocation
        }
    }

    suspend fun requestLocationWithTimeout(): Location? {
        // Returns null after 10 seconds or without permission. A null or failed fix falls back to
        // the shared lastKnownLocation. Only the shared field is updated here, not latestLocation
        // or its timestamp.
        return withTimeoutOrNull(10_000L.toDuration(DurationUnit.MILLISECONDS)) {
            suspendCancellableCoroutine<Location?> { cont ->
                if (hasAnyLocationPermission()) {
                    fusedClient.getCurrentLocation(Priority.PRIORITY_HIGH_ACCURACY, null)
                        .addOnSuccessListener { loc ->
                            if (loc != null) {
                                lastKnownLocation = loc
                                cont.resume(loc)
                            } else {
                                cont.resume(lastKnownLocation)
                            }
                        }
                        .addOnFailureListener {
                            cont.resume(lastKnownLocation)
                        }
                } else {
                    cont.resume(null)
                }
            }
        }
    }

    fun hasBackgroundPermission(): Boolean {
        // ACCESS_BACKGROUND_LOCATION exists only from Android 10 (Q); on older versions background
        // access comes with the foreground grant, so coarse access is checked instead.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_BACKGROUND_LOCATION) == PackageManager.PERMISSION_GRANTED
        } else {
            ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
        }
    }

    fun hasLocationPermission(): Boolean {
        // Either precise or approximate access counts.
        return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
    }

    fun hasAnyLocationPermission(): Boolean {
        return hasLocationPermission() || hasBackgroundPermission()
    }

    fun isLocationEnabled(): Boolean {
        val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        return LocationManagerCompat.isLocationEnabled(locationManager)
    }

    fun startLocationUpdates(locCallback: LocationCallback) {
        // Asks for high-accuracy fixes at a 1000 ms interval, delivered to the given callback on
        // the main thread.
        val locationRequest = LocationRequest.Builder(1000)
            .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
            .build()

        val builder = LocationSettingsRequest.Builder()
            .addLocationRequest(locationRequest)
        val settingsClient = LocationServices.getSettingsClient(context)
        settingsClient.checkLocationSettings(builder.build())

        fusedClient.requestLocationUpdates(
            locationRequest,
            ContextCompat.getMainExecutor(context),
            locCallback
        )
    }

    suspend fun fetchCurrentLocation() {
        // Needs fine or coarse access; unlike requestLocationWithTimeout, background access alone
        // is not enough here.
        if (!hasLocationPermission()) {
            return
        }
        // The cached fix is stored first so a value is available quickly. The fresh fix then
        // overwrites it, and only after both does continuous updating start.
        val lastLocation = fusedClient.lastLocation.awaitTask()
        lastLocation?.let {
            onLocationChanged(it)
        }

        val currentLoc = fusedClient.getCurrentLocation(Priority.PRIORITY_HIGH_ACCURACY, null).awaitTask()
        currentLoc?.let {
            onLocationChanged(it)
        }
        startLocationUpdates(locationCallback)
    }

    override fun onLocationChanged(location: Location) {
        latestLocation = location
        if(latestLocation != null) {
            locationTimestamp = System.currentTimeMillis()
        }
        lastKnownLocation = location
    }

    companion object {
        /**
         * Process-wide: shared by all instances and written by every fix path.
         */
        var lastKnownLocation: Location? = null
    }

}
