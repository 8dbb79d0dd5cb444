package com.telneto.bread.common.models

/**
 * Store the currently selected offer and selected offer item for a cart
 */
object EldaVoCartOffer {
    var currentOffer: EligibleOffer? = null
    private var rawSelectedOfferItemId: Long? = null
    /**
     * Reads null while currentOffer is null. The stored id is kept and returns later.
     */
    var selectedOfferItemId: Long?
        get() =  if (currentOffer != null) rawSelectedOfferItemId else null
        set(value) {
            rawSelectedOfferItemId = value
        }
}
