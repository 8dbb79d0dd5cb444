package com.telneto.bread.com.telneto.bread.features.checkout

/**
 * One-off events of the checkout timeslot controller for its screen to act on.
 */
sealed interface CheckoutEvents {
    /** The saved cards cannot pay for this order: open card management. */
    object NavigateToManageCards : CheckoutEvents
}
