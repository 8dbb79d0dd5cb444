/*
 * Models one subscription term option, with its price, duration, promo and wallet codes, plus
 * nested types holding the display copy and calls to action for banners, cart, drawer and
 * checkout. Extension properties at the end turn the duration in days into labels. Only exactly 30
 * or 365 days produce a label; any other value gives an empty string.
 */
package com.telneto.bread.common.models.subscriptions

import androidx.annotation.Keep
import com.telneto.bread.common.models.SubscriptionCallToAction
import java.math.BigDecimal

@Keep
data class TermOption(
    val programTermOptionId: Long?,
    val subscriptionPrice: BigDecimal?,
    val subscriptionDuration: String?,
    val subscriptionSavings: String?,
    val subscriptionDurationDays: Int?,
    val defaultProgramTermOption: Boolean?,
    val termOptionStartDate: String?,
    val redemptionWalletCodes: List<WalletCode>?,
    val programWalletCodes: List<WalletCode>?,
    val descriptors: Description?,
    val termOptionName: String?,
    val autoAppliedPromoCode: String?,
    val programTermOptionIDSummary: String?,
    val autoAppliedPromo: Promo?,
    val adjustedSubscriptionPrice: BigDecimal?,
    /** The term's key for its tip presets; absent from most responses. */
    val uri: String? = null
) {
    /**
     * eligibleItemIds falls back to an empty list when the constructor gets no value for it, so
     * callers can map over it without a null check.
     */
    data class WalletCode(
        val walletCode: Int?,
        val name: String?,
        val eligibleItemIds: List<EligibleItem> = emptyList()
    ) {

        /**
         * Unlike most fields in this model, itemId and itemType are non-null.
         */
        data class EligibleItem(
            val itemId: Long,
            val itemType: String
        )
    }

    data class Description(
        val i18nFeatures: List<String>?,
        val featuresSummary: String?,
        val learnMoreModal: SubscriptionCallToAction?,
        val bannerCTA: SubscriptionCallToAction?,
        val guestBannerCTA: SubscriptionCallToAction?,
        val subscriberCTA: SubscriptionCallToAction?,
        val nonSubscriberCTA: SubscriptionCallToAction?,
        val subscriberBannerCTA: SubscriptionCallToAction?,
        val tncKey: String?,
        val tncPaymentKey: String?,
        val tncUpgradePaymentKey: String?,
        val checkoutCTA: CheckoutCta?,
        val confirmationCTA: SubscriptionCallToAction?,
        val promoCTA: SubscriptionCallToAction?,
        val nonSubscribedLabelText: String?,
        val subscribedLabelText: String?,
        val cartSection: CartSection?,
        val drawerSection: DrawerSection?,
        val planTerms: PlanTerms?
    )

    data class CheckoutCta(
        val imageKey: String?,
        val buttonText: String?,
        val adaMessageText: String?,
        val updateButtonText: String?,
        val updateAdaMessageText: String?,
    )

    data class Promo(
        val promoCode: String?,
        val promoDescription: String?,
        val promoEligibility: String?,
        val programTermOptionId: Long?,
        val discountAmount: BigDecimal?
    )

    data class CartSection(
        val bugText: String?,
        val title: String?,
        val body: String?,
        val declineOption: String?,
        val successMessage: String?
    )

    data class DrawerSection(
        val imageKey: String?,
        val fullBody: String?,
        val headline: String?,
        val trialCTAText: String?,
        val paidCTAText: String?,
        val upgradeCTAText: String?,
        val paidDeclineText: String?,
        val trialDeclineText: String?,
        val footerImageKey: String?,
        val displayCadence: String?,
        val claimCTAText: String?,
        val upgradeBody: String?,
        val upgradeTerms: String?,
        val paymentMessage: String?,
        val body: String?,
        val paidSubCopy: String?
    )

    data class PlanTerms(
        val termCondition: String?,
        val termBilling: String?
    )
}

/**
 * Matching is exact, not by range. For example, 30 gives "Monthly", while 31, 364 or null give "".
 */
val TermOption.durationForTracking: String
    get() = when (subscriptionDurationDays) {
        30 -> "Monthly"
        365 -> "Annually"
        else -> ""
    }

/**
 * Only the first redemption wallet code is read, and programWalletCodes is ignored. The result is
 * null when the list is null or empty, and an empty list when that first code has no eligible
 * items.
 */
val TermOption.eligibleItemIds: List<Long>?
    get() = redemptionWalletCodes?.firstOrNull()?.eligibleItemIds?.map { it.itemId }

/**
 * Uses the same 30/365 mapping as durationForTracking, so other durations yield "".
 */
val TermOption.perTermText: String
    get() = when (subscriptionDurationDays) {
        30 -> "Month"
        365 -> "Year"
        else -> ""
    }

/**
 * Any duration other than 30 or 365 days, including null, gives "".
 */
val TermOption.planName: String
    get() = when (subscriptionDurationDays) {
        30 -> "Monthly Plan"
        365 -> "Annual Plan"
        else -> ""
    }
