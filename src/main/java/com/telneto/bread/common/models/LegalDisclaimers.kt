/*
 * Holds optional disclaimers per area and picks the delivery or rpu variant for a given location.
 */
package com.telneto.bread.common.models

data class LegalDisclaimers(
    val cart: Disclaimer? = null,
    val checkout: Disclaimer? = null,
    val orderSetup: Disclaimer? = null,
    val menu: MenuDisclaimer? = null
) {
    /**
     * Returns null when that area's Disclaimer is absent; menu is never read here, since the enum
     * has no menu entry.
     */
    fun getDisclaimerData(location: DisclaimerLocation, isDelivery: Boolean): DisclaimerData? {
        return when (location) {
            DisclaimerLocation.CART -> if (isDelivery) cart?.delivery else cart?.rpu
            DisclaimerLocation.CHECKOUT -> if (isDelivery) checkout?.delivery else checkout?.rpu
            DisclaimerLocation.ORDER_SETUP -> if (isDelivery) orderSetup?.delivery else orderSetup?.rpu
        }
    }

    enum class DisclaimerLocation {
        CART, CHECKOUT, ORDER_SETUP
    }
}
