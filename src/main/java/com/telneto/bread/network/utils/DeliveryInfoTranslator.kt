/*
 * Converts between the network's delivery info and the app's address model in both directions. A
 * null input gives null, and a missing address type becomes "Other" in both directions.
 */
package com.telneto.bread.network.utils

import com.telneto.bread.common.models.Address
import com.telneto.bread.common.models.DeliveryInfo
import com.telneto.bread.common.utils.StringUtils
import logging.Logger
import java.math.BigDecimal
import javax.inject.Inject

class DeliveryInfoTranslator @Inject constructor(val mStringUtils: StringUtils) {

    init {
        Logger.logCreated(DeliveryInfoTranslator::class.java.simpleName)
    }

    fun translateFromDeliveryInfo(deliveryInfo: DeliveryInfo?): Address? {
        deliveryInfo ?: return null
        // A missing address type defaults to "Other".
        // Address is Java: type, address1, address2, city, state, zip, country, name, instructions.
        return Address(deliveryInfo.addressType ?: "Other",
                deliveryInfo.address1,
                deliveryInfo.address2,
                deliveryInfo.city,
                deliveryInfo.countryDivision,
                deliveryInfo.postalCode,
                null,
                deliveryInfo.name,
                deliveryInfo.instructions)
    }

    /**
     * The phone number is carried into the delivery info, but translateFromDeliveryInfo does not
     * read it back. For the distance, 5000 m gives 5000 / 1609.34 ≈ 3.107; times 10 rounds to 31;
     * scaling to 31.0 and dividing by ten yields "3.1". The divide keeps scale 1, so the text
     * always shows one decimal place.
     */
    fun translateToDeliveryInfo(address: Address?, distance: Double, isContactless: Boolean): DeliveryInfo? {
        address ?: return null
        // Distance is given in meters and sent in miles with one decimal place
        return DeliveryInfo(
            address.address1,
            address.address2,
            address.city,
            address.state,
            address.primaryPhone,
            address.zip,
            address.type ?: "Other",
            null,
            address.name,
            address.deliveryInstructions,
            BigDecimal.valueOf(Math.round((distance / 1609.34) * 10)).setScale(1).divide(BigDecimal.TEN)
                .toString(),
            isContactless
        )
    }
}
