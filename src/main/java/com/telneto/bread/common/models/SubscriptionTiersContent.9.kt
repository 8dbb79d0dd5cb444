package com.telneto.bread.common.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

class SubscriptionTiersContent {

    data class SubscriberMenuPricing(
        val activeSubAlreadyRedeemed: String?,
        val activeSubEligible: String?,
        val activeSubNotEligible: String?,
        val bannerText: String?,
        val enable: Boolean?,
        val iconLogo: String?,
        val notSubbed: String?,
        val subPrice: BigDecimal?
    )

    data class TimedOffer(
        val adaMessage: String?,
        val countdownTimer: Long = 0,
        val ctaButtonTitle: String?,
        val displayFrequencyDays: Long = 0,
        val endTime: String?,
        val frequencyInDays: Long = 0,
        val imageKey: String?,
        val maxViews: Long = 0,
        val startTime: String?,
        val subscriptionPromotionIdentifier: Long = 0
    )

    data class RewardOptOut(
        @SerializedName("CTA")
        val cta:String? = "",
        @SerializedName("CTAText")
        val textLink: String? = "",
        val actionUrl:String? = "",
        val headline: String? = "",
        val subText: String? = "",
    )

    @Keep
    class SubscriptionCancellation{
        var iconKey: String? = null
            private set
        var header: String? = null
            private set
        var navBarText: String? = null
            private set
        var description : String? = null
            private set
        var descriptionTwo: String? = null
            private set
        var categoryId: String? = null
            private set
        var buttonText: String? = null
            private set
        var contactSupportText: String? = null
            private set
        var confirmation: CancellationConfirmation? = null
            private set
        var ratingSectionHeaderText: String? = null
            private set
        var survey: SurveyContent? = null
            private set
    }

    data class TorsaDexBenefit(
        val iconImageKey: String?,
        val name: String?
    )

    interface Shared {
        val type: ComponentType
        val title: String?
    }

    /**
     * Constant names are matched exactly by valueOf and name-based parsing, so renaming or
     * recasing one changes which input maps to it.
     */
    enum class ComponentType() {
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
}
