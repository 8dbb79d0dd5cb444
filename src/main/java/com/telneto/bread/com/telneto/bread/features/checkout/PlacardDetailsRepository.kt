package com.telneto.bread.com.telneto.bread.features.checkout

/**
 * The checkout drawer's own events on [CheckoutRepository.events]: [Dismiss] once the drawer is
 * closed (a tip applied).
 */
sealed class PlacardDetailsRepository {
    /** The drawer was dismissed; one shared value. */
    object Dismiss : PlacardDetailsRepository()
}
