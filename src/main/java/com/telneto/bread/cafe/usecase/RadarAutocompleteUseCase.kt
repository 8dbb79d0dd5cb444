/*
 * Wraps Radar's callback-based autocomplete in a suspend function, returning up to ten US address
 * suggestions biased toward the last known device location.
 */
package com.telneto.bread.cafe.usecase

import com.telneto.bread.common.utils.LocationProvider
import io.radar.sdk.Radar
import io.radar.sdk.Radar.RadarStatus
import io.radar.sdk.model.RadarAddress
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

class RadarAutocompleteUseCase @Inject constructor() {

    suspend fun autocomplete2(query: String, addressLayerOnly: Boolean): List<RadarAddress>? {
        // Queries under three characters skip the network call and yield null. E.g. "ab" returns
        // null, while "abc" queries Radar.
        return if(query.length < 3) {
            null
        } else {
            suspendCancellableCoroutine { cont ->
                Radar.autocomplete(
                    query = query,
                    near = LocationProvider.lastKnownLocation,
                    layers = if (addressLayerOnly) arrayOf("address") else null,
                    limit = 10,
                    country = "us",
                ) { status, addresses ->
                    if(status==RadarStatus.SUCCESS){
                        cont.resume(addresses?.toList())
                    }
                    else {
                        // Any non-success status also gives null, so callers cannot tell a failure
                        // from a short query.
                        cont.resume(null)
                    }
                }
            }
        }
    }

}
