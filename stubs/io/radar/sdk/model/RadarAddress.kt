// Stand-in for the Radar SDK's RadarAddress: a geocoded address.
package io.radar.sdk.model

/** An address found by Radar. */
class RadarAddress(
    val latitude: Double,
    val longitude: Double,
    val formattedAddress: String? = null,
    val number: String? = null,
    val street: String? = null,
    val city: String? = null,
    val stateCode: String? = null,
    val postalCode: String? = null,
    val countryCode: String? = null,
)
