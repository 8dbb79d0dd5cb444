package com.telneto.bread.common.models

import androidx.annotation.Keep

class SubscriptionTiersContent(
    private val checkout: Checkout
) {
    /**
     * Renaming a constant changes the string that name and valueOf use for it.
     */
    enum class ComponentType {
        promotion,
        steps,
        tierListing,
        benefits,
        gifting,
        informational,
        confirmation,
        selectedTier,
        cyreRixRegister,
        payment,
        confirmHomeCafe,
        summary,
        availableTiers,
        upcomingCharges,
        whatsIncluded,
        unknown
    }

    /**
     * Keep stops R8 or ProGuard from stripping or renaming this class and its properties, so code
     * that looks up its members by name still finds them.
     */
    @Keep
    data class Checkout(
        val badgeText: String?,
        val badgeDesc: String?
    )

    /**
     * reminderCadenceDays is 0 when a constructor call leaves it out.
     */
    public data class BypassPayment(
        val confirmPayment: ConfirmPayment,
        val imageKey: String?,
        val infoSection: InfoSection,
        val needPaymentMethodText: String?,
        val needPaymentText: String,
        val noPaymentNeededText: String,
        val paymentPendingText: String?,
        val reminderCadenceDays: Int = 0
    )

    data class ConfirmPayment(
        val description: String?,
        val primaryCTA: String,
        val secondaryCTA: String,
        val title: String?
    )

    data class CancellationConfirmation(
        val heroCard: HeroCard?
    )

    data class BypassPaymentNotifications(
        val noRedemption: NotificationContent?,
        val oneRedemption: NotificationContent,
        val oneRedemptionWithPaidRenewal: NotificationContent?
    )
}
