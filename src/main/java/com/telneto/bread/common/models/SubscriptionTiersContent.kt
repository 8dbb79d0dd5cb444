package com.telneto.bread.common.models

/**
 * Only timedOfferModals has a default, an empty list. bypassPayment, subscriberMenuPricing,
 * acquisition and checkout may be null, so callers must handle each of them being absent.
 */
data class SubscriptionTiersContent(
    val landing: LandingContent,
    val management: ManagementContent,
    val loginDrawer: SubscriptionLoginDrawer,
    val registration: RegistrationContent,
    val orderConfirmation: OrderConfirmationContent,
    val gifting: GiftingContent,
    val cafeLocator: SubscriptionsCafeLocator,
    val cancellation: SubscriptionCancellation,
    val merchandising: Merchandising,
    val rewardOptOut: RewardOptOut,
    val bypassPayment: BypassPayment?,
    val subscriberMenuPricing: SubscriberMenuPricing?,
    val timedOfferModals: List<TimedOffer> = emptyList(),
    val acquisition: Acquisition?,
    val checkout: Checkout?,
) {

    /**
     * Every field is nullable, so an Acquisition may carry any subset of these sections.
     */
    data class Acquisition(
        // Menu item category used for merchandising for acquisition members.
        val merchandisingCategory: MerchandisingCategory?,
        // Branding content customization for acquisition members.
        val branding: Branding?,
        // Confirmation page content for acquisition members.
        val confirmationSection: ConfirmationSection?,
        // Bypass payment notification content for acquisition members.
        val bypassPaymentNotifications: BypassPaymentNotifications?,
    )

    /**
     * Both fields are required here, unlike the optional Acquisition sections.
     */
    data class Branding(
        val seeAllDrinksImageKey: String,
        val savingsLineItemText: String,
    )
}
