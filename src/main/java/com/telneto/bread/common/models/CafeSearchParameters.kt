/*
 * Holds the parameters of a cafe search as fields, each serialized under its SerializedName key.
 * Every constructor sets limit to 10 and fills one way of locating cafes: a delivery address,
 * address text with an optional place id, coordinates, or cafe ids. Radius defaults to
 * DEFAULT_RADIUS_METERS, except that the string-coordinate constructor requires it and the
 * single-cafe-id one leaves it null. Order types are set afterwards through setOrderTypes.
 */
package com.telneto.bread.common.models

import android.location.Location
import com.google.gson.annotations.SerializedName

class CafeSearchParameters {
    @SerializedName("orderTypes")
    private var _orderTypes: List<String>? = null

    @SerializedName("sortOrder")
    var sortOrder: String? = null

    @SerializedName("limit")
    var limit: Int

    @SerializedName("cafeIds")
    var cafeIds: String? = null
        private set

    @SerializedName("latitude")
    var latitude: Double? = null

    @SerializedName("longitude")
    var longitude: Double? = null

    @SerializedName("radius")
    var radius: Int? = null

    var addressObject: Address? = null
        private set

    @SerializedName("address")
    var address: String? = null

    @SerializedName("delivery")
    private var deliveryAddress: DeliveryAddress? = null

    @SerializedName("placeId")
    var placeId: String? = null

    @SerializedName("distance")
    var distance: Double? = null

    @JvmOverloads
    constructor(deliveryAddress: DeliveryAddress, radius: Int = DEFAULT_RADIUS_METERS) {
        this.limit = 10
        this.address = deliveryAddress.address1
        this.deliveryAddress = deliveryAddress
        this.radius = radius
    }

    @JvmOverloads
    constructor(address: String?, radius: Int = DEFAULT_RADIUS_METERS) {
        this.limit = 10
        this.address = address
        this.radius = radius
    }

    @JvmOverloads
    constructor(address: String?, placeId: String?, radius: Int = DEFAULT_RADIUS_METERS) {
        this.limit = 10
        this.address = address
        this.radius = radius
        this.placeId = placeId
    }

    constructor(latitude: String, longitude: String, distance: String, radius: Int) {
        this.limit = 10
        this.longitude = longitude.toDouble()
        this.latitude = latitude.toDouble()
        this.distance = distance.toDouble()
        this.radius = radius
    }

    /**
     * Delegates to the address-text constructor for limit and the default radius, then sets the
     * coordinates from the Address.
     */
    constructor(address: Address) : this(address.addressForSearch) {
        addressObject = address
        longitude = address.longitude
        latitude = address.latitude
    }

    constructor(cafeId: Long) {
        this.limit = 10
        cafeIds = cafeId.toString()
    }

    constructor(cafeIds: Collection<Long>, location: Location?) : this(location) {
        // The delegated Location constructor supplies the coordinates and the default radius, and
        // the ids are joined with spaces, so [3, 7] becomes "3 7".
        this.cafeIds = cafeIds.joinToString(" ")
    }

    constructor(location: Location?) {
        this.limit = 10
        if (location != null) {
            latitude = location.latitude
            longitude = location.longitude
        }
        radius = DEFAULT_RADIUS_METERS
    }

    constructor(latitude: Double?, longitude: Double?) {
        this.limit = 10
        this.latitude = latitude
        this.longitude = longitude
        radius = DEFAULT_RADIUS_METERS
    }

    fun setOrderTypes(orderTypes: List<String>?) {
        _orderTypes = orderTypes
    }

    companion object {
        const val DEFAULT_RADIUS_METERS = 48270
    }
}
