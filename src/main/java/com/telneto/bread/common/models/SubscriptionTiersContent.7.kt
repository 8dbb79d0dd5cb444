package com.telneto.bread.common.models

class SubscriptionTiersContent {
    /**
     * Constant names are lowercase, and valueOf and name use them exactly as written, so renaming
     * one changes any lookup by name.
     */
    enum class ComponentType {
        promotion, steps, tierListing, benefits, gifting, informational,
        confirmation, selectedTier, cyreRixRegister, payment,
        confirmHomeCafe, summary, availableTiers, upcomingCharges, whatsIncluded, unknown
    }

    interface Shared {
        val title: String?
        val type: ComponentType
    }

    data class OrderConfirmationContent(
        val pageTitle: String?,
        val components: List<Component>,
        val heroImageKey: String?,
        val summary: OrderConfirmationSummary
    ) {
        /**
         * One class serves as both a selected tier and a confirmation component, so title and type
         * satisfy Shared once for both interfaces.
         */
        data class Component(
            override val title: String?,
            override val type: ComponentType,
            override val actionText: String?,
            override val leftImageKey: String?,
            override val rightImageKey: String?,
            override val subtitle: String?,
            override val total: String?,
            override val planComparisonText: String?,
            override val cancelledButActiveSubscriberTotal: String?
        ) : RegistrationContent.SelectedTier, Confirmation

        interface Confirmation : Shared {
            val cancelledButActiveSubscriberTotal: String?
            val leftImageKey: String?
            val rightImageKey: String?
            val subtitle: String?
            val total: String?
        }

        data class OrderConfirmationSummary(
            val title: String?
        )
    }

}
