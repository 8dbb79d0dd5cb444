package com.telneto.bread.common.models

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Both sections are nullable, so a payload with only "landing" or only "registration" still
 * parses.
 */
@JsonClass(generateAdapter = true)
data class SubscriptionTiersContent(

    @Json(name = "landing")
    val landingContent: LandingContent?,
    @Json(name = "registration")
    val registrationContent: RegistrationContent?

) {

    @Keep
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
     * Only type and title are common to every component. Each screen-specific interface adds its
     * own optional copy fields.
     */
    interface Shared {
        @AllowNulls
        val type: ComponentType
        @AllowNulls
        val title: String?
    }

    /**
     * When "components" is absent, the generated adapter falls back to the empty-list default, so
     * callers can iterate it without a null check.
     */
    @Keep
    data class RegistrationContent(
        @AllowNulls
        @Json(name = "pageTitle")
        val pageTitle: String?,
        @AllowNulls
        @Json(name = "components")
        val components: List<RegistrationComponent> = emptyList(),
        @AllowNulls
        @Json(name = "heroImage")
        val heroImageKey: String?

    ) {
        /**
         * These interfaces give each screen a narrow view over the same RegistrationComponent. The
         * type value decides which view applies.
         */
        @Keep
        interface SelectedTier : Shared {
            @AllowNulls
            val actionText: String?
            @AllowNulls
            val planComparisonText: String?
        }

        @Keep
        interface CyreRixRegister : Shared {
            @AllowNulls
            val body: String?
            @AllowNulls
            val alreadyRegisteredText: String?
        }

        @Keep
        interface Payment : Shared {
            @AllowNulls
            val subText: String?
            @AllowNulls
            val body: String?
            @AllowNulls
            val header: String?
            @AllowNulls
            val errorText: String?
            @AllowNulls
            val dynamicChargeTitle: String?
            @AllowNulls
            val giftCardSubCopy: String?
            @AllowNulls
            val giftCardPaymentCopy: String?
            @AllowNulls
            val giftCardLowBalanceError: String?
            @AllowNulls
            val insufficientFundsError: String?
        }

        @Keep
        interface ConfirmHomeCafe : Shared {
            @AllowNulls
            val body: String?
            @AllowNulls
            val ctaText: String?
        }

        @Keep
        interface Summary : Shared {
            @AllowNulls
            val ctaText: String?
            @AllowNulls
            val freeTrialCTAText: String?
            @AllowNulls
            val termsAndConditions: String?
        }

        /**
         * One flat record implements every registration interface, so a single adapter can parse
         * any component. Fields that the component's type does not use stay null.
         */
        @Keep
        @JsonClass(generateAdapter = true)
        @SimpleContentAdapter
        data class RegistrationComponent(
            @AllowNulls
            @Json(name = "actionText") override val actionText: String?,
            @AllowNulls
            @Json(name = "title") override val title: String?,
            @Json(name = "type") override val type: ComponentType,
            @AllowNulls
            @Json(name = "body") override val body: String?,
            @AllowNulls
            @Json(name = "errorText") override val errorText: String?,
            @AllowNulls
            @Json(name = "header") override val header: String?,
            @AllowNulls
            @Json(name = "alreadyRegisteredText") override val alreadyRegisteredText: String?,
            @AllowNulls
            @Json(name = "ctaText") override val ctaText: String?,
            @AllowNulls
            @Json(name = "freeTrialCTAText") override val freeTrialCTAText: String?,
            @AllowNulls
            @Json(name = "termsAndConditions") override val termsAndConditions: String?,
            @AllowNulls
            @Json(name = "dynamicChargeTitle") override val dynamicChargeTitle: String?,
            @AllowNulls
            @Json(name = "subText") override val subText: String?,
            @AllowNulls
            @Json(name = "planComparisonText") override val planComparisonText: String?,
            @AllowNulls
            @Json(name = "giftCardSubCopy") override val giftCardSubCopy: String?,
            @AllowNulls
            @Json(name = "giftCardPaymentCopy") override val giftCardPaymentCopy: String?,
            @AllowNulls
            @Json(name = "giftCardLowBalanceError") override val giftCardLowBalanceError: String?,
            @AllowNulls
            @Json(name = "insufficientFundsError") override val insufficientFundsError: String?
        ) : SelectedTier, CyreRixRegister, Payment, ConfirmHomeCafe, Summary
    }
}
