/*
 * Extends Cafe with an optional hours response. It is built either empty or as a
 * property-by-property copy of an existing Cafe.
 */
package com.telneto.bread.common.models

class CafeDTO : Cafe {
    /**
     * Neither constructor fills this, so it stays null until it is set after construction.
     */
    var cafeHoursResponse: CafeHoursResponse?=null
    /**
     * Assigns each listed Cafe property from the given cafe after the no-arg super constructor
     * runs; any Cafe property not named here keeps the default from that constructor.
     */
    constructor(cafe: Cafe) : super() {
        id = cafe.id
        cafeId = cafe.cafeId
        name = cafe.name
        customizationsMaxAllowed = cafe.customizationsMaxAllowed
        rpuTipFlag = cafe.rpuTipFlag
        dineInTipFlag = cafe.dineInTipFlag
        timeZone = cafe.timeZone
        address = cafe.address
        city = cafe.city
        countryDivision = cafe.countryDivision
        postalCode = cafe.postalCode
        latitude = cafe.latitude
        longitude = cafe.longitude
        distance = cafe.distance
        phoneNumber = cafe.phoneNumber
        hasCommunityRoom = cafe.hasCommunityRoom
        hasDineIn = cafe.hasDineIn
        hasDelivery = cafe.hasDelivery
        hasPickup = cafe.hasPickup
        hasDriveThru = cafe.hasDriveThru
        hasEcommerceEnabled = cafe.hasEcommerceEnabled
        hasCurbside = cafe.hasCurbside
        hasInCafePickup = cafe.hasInCafePickup
        hasDriveThruPickup = cafe.hasDriveThruPickup
        deliveryFee = cafe.deliveryFee
        curbsideMinAmt = cafe.curbsideMinAmt
        minTotalOrderAmount = cafe.minTotalOrderAmount
        hours = cafe.hours
        features = cafe.features
        deliveryAsapRangeInMinutes = cafe.deliveryAsapRangeInMinutes
        deliveryLaterRangeInMinutes = cafe.deliveryLaterRangeInMinutes
        messages = cafe.messages
        dynamicAttributes = cafe.dynamicAttributes
        customPickupContent = cafe.customPickupContent
        cafeDetailsContent=cafe.cafeDetailsContent
    }

    /**
     * Leaves every property at the Cafe defaults, with cafeHoursResponse null.
     */
    constructor() : super()
}
