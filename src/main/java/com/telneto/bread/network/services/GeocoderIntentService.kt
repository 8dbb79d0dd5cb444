/*
 * Uses the platform Geocoder to turn a device location into a readable address, or a typed
 * delivery address into coordinates and address parts. The work runs on the IntentService worker
 * thread, where the blocking lookups belong, and the result goes back through the ResultReceiver
 * passed in the intent. A location in the intent takes priority, and the address string is
 * geocoded only when no location is given. The sender and the receiver must use the same string
 * keys that are read and written here.
 */
package com.telneto.bread.network.services

import android.app.IntentService
import android.content.Intent
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.os.Bundle
import android.os.ResultReceiver
import com.google.android.gms.maps.model.LatLng
import java.util.Locale

class GeocoderIntentService : IntentService("GeocoderIntentService") {

    @Deprecated("Deprecated in Java")
    @Suppress("DEPRECATION")
    override fun onHandleIntent(intent: Intent?) {

        if (intent == null) return

        val geocoder = Geocoder(this, Locale.getDefault())
        val receiver: ResultReceiver? = intent.getParcelableExtra("RECEIVER")
        val location: Location? = intent.getParcelableExtra("LOCATION_DATA_EXTRA")
        val address = intent.getStringExtra("DELIVERY_ADDRESS_EXTRA")
        val bundle = Bundle()

        try {
            if (location != null) {
                val addresses = geocoder.getFromLocation(location.latitude, location.longitude, 1)
                addresses?.firstOrNull()?.let { foundAddress ->
                    if (foundAddress.maxAddressLineIndex != -1) {
                        val addressFragments = with(foundAddress) {
                            (0..maxAddressLineIndex).map { getAddressLine(it) }
                        }
                        bundle.putString("ADDRESS_RESULT_DATA_KEY", addressFragments.joinToString(separator = ", "))
                    }
                }
            } else {
                // Don't need to do anything if we don't have a location, we just use whatever address is already
                // inputted into the field and continue.
                val addresses: List<Address>? = geocoder.getFromLocationName(address.orEmpty(), 1)

                addresses?.firstOrNull()?.let { foundAddress ->
                    with(foundAddress) {
                        val latLng = LatLng(latitude, longitude)
                        with(bundle) {
                            // The input address is echoed back together with the city, region,
                            // postal code and LatLng of the first match.
                            putString("DELIVERY_ADDRESS_EXTRA", address)
                            putString("DELIVERY_CITY", locality)
                            putString("DELIVERY_COUNTRY_DIVISION", adminArea)
                            putString("DELIVERY_POSTAL_CODE", postalCode)
                            putParcelable("LATLNG_RESULT_DATA_KEY", latLng)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // Do nothing
        }

        // Result code 1 is sent in every case, including no match or a geocoder exception, so the
        // receiver must check for the bundle keys to tell a result from a failure. Nothing is sent
        // when the intent has no receiver.
        receiver?.send(1, bundle)
    }
}
