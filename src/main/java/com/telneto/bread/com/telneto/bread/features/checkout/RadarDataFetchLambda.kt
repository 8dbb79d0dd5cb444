package com.telneto.bread.com.telneto.bread.features.checkout

/**
 * Fetches the guest arrival data and returns its ETA in minutes, or null when there is none.
 */
class RadarDataFetchLambda(private val checkoutController: CheckoutController) {
    /**
     * Null when fetchGuestArrivalData returns null.
     */
    suspend operator fun invoke(): Int? =
        checkoutController.repository.fetchGuestArrivalData()?.etaMinutes
}
