/*
 * Holds the subscription content tree as typed models. One root data class holds the text, image
 * keys and settings for each subscription screen, from landing and registration through
 * management, cancellation, merchandising and timed offers. Screens built from a list of
 * components use one component class that implements several small interfaces, and its
 * ComponentType value says which interface view fits each entry. Registration and
 * order-confirmation components share the Shared interface, where type is non-null, while landing
 * and management components keep type nullable. Gson annotations fix some JSON key names, and
 * @Keep marks types that code shrinking must not remove or rename.
 */
package com.telneto.bread.common.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.telneto.bread.common.models.seasonal.CarouselDataItem
import java.math.BigDecimal

/**
 * Non-null properties without defaults must be supplied when built in Kotlin. bypassPayment,
 * subscriberMenuPricing, acquisition and checkout may be null, and timedOfferModals becomes an
 * empty list when left out of a constructor call.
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
     * Every section here is nullable, so callers must handle each acquisition part being absent on
     * its own.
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
     * Both strings are non-null, unlike most text in this tree, so a built Branding always carries
     * an image key and a savings line.
     */
    data class Branding(
        val seeAllDrinksImageKey: String,
        val savingsLineItemText: String,
    )

    @Keep
    data class Checkout(
        val badgeText: String?,
        val badgeDesc: String?
    )

    /**
     * needPaymentText, noPaymentNeededText, confirmPayment and infoSection are required, while the
     * pending and payment-method texts may be null. reminderCadenceDays falls back to 0 when
     * omitted from a Kotlin constructor call.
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

    /**
     * Both call-to-action labels are required; the title and description may be null.
     */
    data class ConfirmPayment(
        val description: String?,
        val primaryCTA: String,
        val secondaryCTA: String,
        val title: String?
    )

    data class CancellationConfirmation(
        val heroCard: HeroCard?
    )

    /**
     * Only oneRedemption is required, so code that picks the no-redemption or paid-renewal variant
     * must handle those being null.
     */
    data class BypassPaymentNotifications(
        val noRedemption: NotificationContent?,
        val oneRedemption: NotificationContent,
        val oneRedemptionWithPaidRenewal: NotificationContent?
    )

    data class InfoSection(
        val description: String?,
        val imageKey: String,
        val title: String?
    )

    /**
     * alertMessage is the only field with a default, an empty string, yet it stays nullable, so
     * "no message" can arrive as either null or empty. The hero image has a general ADA text plus
     * separate top and bottom texts.
     */
    data class HeroCard(
        val alertMessage: String? = "",
        val bodyText: String?,
        val buttonText: String?,
        val headerText: String?,
        val iconImageKey: String?,
        val heroImageAdaText: String?,
        val heroImageKey: String?,
        val heroImageAdaTextTop: String?,
        val heroImageAdaTextBottom: String?,
    )

    /**
     * Copy comes in free and paid pairs of CTA, subcopy text and subcopy payment. Only
     * freeSubCopyText and paidSubCopyText are required among the strings, and benefits is a
     * required list.
     */
    data class ConfirmationSection(
        val benefitsHeadline: String?,
        val benefits: List<TorsaDexBenefit>,
        val freeCtaCopy: String?,
        val freeSubCopyText: String,
        val freeSubcopyPayment: String?,
        val headline: String?,
        val paidCtaCopy: String?,
        val paidSubCopyText: String,
        val paidSubcopyPayment: String?,
    )

    /**
     * components defaults to an empty list; each entry is one LandingComponent read through
     * whichever interface matches its type.
     */
    data class LandingContent(
        val pageTitle: String?,
        val summaryTitle: String?,
        val components: List<LandingComponent> = emptyList()
    ) {
        // Pairs guest and non-guest versions of the CTA, image and ADA text, plus separate button
        // labels for subscribed users and subscribed users who cannot upgrade.
        interface Promotion {
            val type: ComponentType?
            val buttonText: String?
            val guestCtaText: String?
            val ctaText: String?
            val guestImageKey: String?
            val imageKey: String?
            val guestAdaMessage: String?
            val adaMessage: String?
            val subscribedButtonText: String?
            val subscribedNotUpgradeableButtonText: String?
        }

        // steps and guestSteps are non-null lists, and LandingComponent defaults both to empty.
        interface Steps {
            val type: ComponentType?
            val title: String?
            val steps: List<String>
            val guestTitle: String?
            val guestSteps: List<String>
        }

        // The only interface in this tree with behaviour: ctaPaidText chooses between the member
        // and guest paid CTA texts.
        interface TierListing {
            val type: ComponentType?
            val guestBody: String?
            val guestSingleBody: String?
            val singleGuestTitle: String?
            val guestTitle: String?
            val description: String?
            val guestCTAFreeText: String?
            val guestCTAPaidText: String?
            val guestActionText: String?
            val memberCTAPaidText: String?
            val subscribedTitle: String?
            val subscribedActionText: String?
            val subscribedTierActionText: String?
            val guestBenefitsMatrixImageKey: String?
            val subscribedBenefitsMatrixImageKey: String?
            val guestBenefitsMatrixAdaMessage: String?
            val subscribedBenefitsMatrixAdaMessage: String?
            fun ctaPaidText(isSignedIn: Boolean): String {
                // Chooses memberCTAPaidText when signed in and guestCTAPaidText otherwise, and
                // orEmpty then turns a null choice into "", so the result is never null. For
                // example, if the user is signed in and memberCTAPaidText is null, the result is
                // "" even when guestCTAPaidText is set.
                return if (isSignedIn) {
                    memberCTAPaidText
                } else {
                    guestCTAPaidText
                }.orEmpty()
            }
        }

        interface Benefits {
            val type: ComponentType?
            val title: String?
            val benefits: List<Benefit>
        }

        interface Gifting {
            val type: ComponentType?
            val title: String?
            val ctaText: String?
            val imageKey: String?
            val adaMessage: String?
        }

        // ctaTarget is kept as raw text; nothing here parses or checks it.
        interface Informational {
            val type: ComponentType?
            val title: String?
            val ctaText: String?
            val ctaTarget: String?
            val body: String?
        }

        interface WhatsIncluded {
            val type: ComponentType?
            val title: String?
            val featureItems: List<FeatureItem>
        }

        // One flat class implements all seven landing interfaces, so every entry carries every
        // field and the fields its type does not use stay null. Properties that several interfaces
        // declare, such as type, title, ctaText and imageKey, are one value that serves each view.
        // It is a plain class rather than a data class, so equality is by identity and it has no
        // generated copy or toString.
        class LandingComponent(
            override val type: ComponentType?,
            override val adaMessage: String?,
            override val ctaText: String?,
            override val imageKey: String?,
            override val guestAdaMessage: String?,
            override val buttonText: String?,
            override val guestCtaText: String?,
            override val guestImageKey: String?,
            override val title: String?,
            override val steps: List<String> = emptyList(),
            override val guestSteps: List<String> = emptyList(),
            override val guestActionText: String?,
            override val guestBody: String?,
            override val guestSingleBody: String?,
            override val guestCTAFreeText: String?,
            override val guestCTAPaidText: String?,
            override val memberCTAPaidText: String?,
            override val guestTitle: String?,
            override val subscribedActionText: String?,
            override val subscribedTierActionText: String?,
            override val subscribedTitle: String?,
            override val subscribedButtonText: String?,
            override val subscribedNotUpgradeableButtonText: String?,
            override val benefits: List<Benefit> = emptyList(),
            override val body: String?,
            override val ctaTarget: String?,
            override val singleGuestTitle: String?,
            override val description: String?,
            override val guestBenefitsMatrixAdaMessage: String?,
            override val subscribedBenefitsMatrixAdaMessage: String?,
            override val guestBenefitsMatrixImageKey: String?,
            override val subscribedBenefitsMatrixImageKey: String?,
            override val featureItems: List<FeatureItem> = emptyList()
        ) : Promotion, Steps, TierListing, Benefits, Gifting, Informational, WhatsIncluded

        data class Benefit(
            val body: String?,
            val imageKey: String?,
            val title: String?,
        )

        data class FeatureItem(
            val body: String?,
            val title: String?,
        )
    }

    /**
     * components defaults to empty; cancel and heroImageKey may be null.
     */
    data class ManagementContent(
        val pageTitle: String?,
        val components: List<ManagementComponent> = emptyList(),
        val cancel: SubscriptionCancel?,
        val heroImageKey: String?
    ) {

        /**
         * Unlike Shared, type here is nullable, so a management component may arrive without a
         * type.
         */
        interface Base {
        val title: String?
        val type: ComponentType?
        }

        interface SelectedTier : Base {
        val actionText: String?
        val planComparisonText: String?
        val bugText: String?
        val upgradeHeadline: String?
        val upgradeSubCopy: String?
        }

        interface UpcomingCharges : Base {
        val ctaText: String?
        }

        interface AvailableTiers : Base {
        val body: String?
        val ctaText: String?
        val header: String?
        }

        interface Payment : Base {
        val body: String?
        val header: String?
        val dynamicChargeTitle: String?
        val subText: String?
        val giftCardSubCopy: String?
        val giftCardPaymentCopy: String?
        val giftCardLowBalanceError: String?
        val insufficientFundsError: String?
        val addPaymentErrorText: String?
        }

        /**
         * A data class implementing all four management interfaces. title and type come once from
         * Base, and body, ctaText and header are single values shared by AvailableTiers and
         * Payment. Fields that a component's type does not use stay null.
         */
        data class ManagementComponent(
            override val actionText: String?,
            override val title: String?,
            override val type: ComponentType?,
            override val body: String?,
            override val ctaText: String?,
            override val header: String?,
            override val dynamicChargeTitle: String?,
            override val subText: String?,
            override val planComparisonText: String?,
            override val bugText: String?,
            override val giftCardSubCopy: String?,
            override val giftCardPaymentCopy: String?,
            override val giftCardLowBalanceError: String?,
            override val insufficientFundsError: String?,
            override val addPaymentErrorText: String?,
            override val upgradeHeadline: String?,
            override val upgradeSubCopy: String?
        ) : SelectedTier, AvailableTiers, Payment, UpcomingCharges

    }

    // Merchandising content for subscriptions; every list defaults to empty.
    data class Merchandising(
        val homeCarousel: List<CarouselDataItem> = emptyList(),
        val cartUpsell: List<CartUpsell> = emptyList(),
        val cartUpsellCards: List<CartUpsellCard> = emptyList(),
        val homeCards: List<HomeScreenSubsCard> = emptyList(),
        val orderConfirmationCard: List<CoffeeCard> = emptyList(),
    ) {
        /**
         * programOptionId and termOptionId are nullable integers and scope is nullable; this class
         * does not check them against each other.
         */
        data class HomeScreenSubsCard(
            val adaText: String?,
            val bodyText: String?,
            val headlineText: String?,
            val imageKey: String?,
            val programOptionId: Int?,
            val termOptionId: Int?,
            val scope: SubscriptionScope?
        )
    }

    /**
     * sortWeight defaults to 0 but is still nullable, and placardIDs may be null rather than
     * empty, so callers must handle both forms.
     */
    data class MerchandisingCategory(
        val headline: String?,
        val iconImageKey: String?,
        val backgroundImageKey: String?,
        val productGridBugText: String?,
        val placardIDs: List<Long>?,
        val sortWeight: Int? = 0
    )

    /**
     * Only ctaButtonText is required. reminderCadenceDays is nullable here, unlike the defaulted
     * Int in BypassPayment.
     */
    data class NotificationContent(
        val ctaButtonText: String,
        val headline: String?,
        val iconImageKey: String?,
        val reminderCadenceDays: Int?,
        val subCopy: String?
    )

    /**
     * components has no default here, unlike the landing, management and registration lists, and
     * summary is required.
     */
    data class OrderConfirmationContent(
        val pageTitle: String?,
        val components: List<Component>,
        val heroImageKey: String?,
        val summary: OrderConfirmationSummary
    ) {
        /**
         * Implements RegistrationContent.SelectedTier and Confirmation, which both extend Shared,
         * so type and title are declared once and type is non-null.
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

        /**
         * Adds two totals and left and right image keys to the Shared fields. The totals are
         * strings, not numbers, so no arithmetic happens on them here.
         */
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

    /**
     * The common parent of the registration and order-confirmation component interfaces. type is
     * non-null here, so a data class built from it cannot be constructed in Kotlin without one.
     */
    interface Shared {
        val type: ComponentType
        val title: String?
    }

    @Keep
    data class RegistrationContent(
        @SerializedName("pageTitle")
        val pageTitle: String?,
        @SerializedName("components")
        val components: List<RegistrationComponent> = emptyList(),
        @SerializedName("heroImage")
        val heroImageKey: String?

    ) {
        /**
         * Also implemented by OrderConfirmationContent.Component, so any change to it affects both
         * the registration and order-confirmation components.
         */
        @Keep
        interface SelectedTier : Shared {
            val actionText: String?
            val planComparisonText: String?
        }

        @Keep
        interface CyreRixRegister : Shared {
            val body: String?
            val alreadyRegisteredText: String?
        }

        /**
         * Differs from ManagementContent.Payment: it has errorText where the management version
         * has addPaymentErrorText, and it extends Shared, so type is non-null.
         */
        @Keep
        interface Payment : Shared {
            val subText: String?
            val body: String?
            val header: String?
            val errorText: String?
            val dynamicChargeTitle: String?
            val giftCardSubCopy: String?
            val giftCardPaymentCopy: String?
            val giftCardLowBalanceError: String?
            val insufficientFundsError: String?
        }

        @Keep
        interface ConfirmHomeCafe : Shared {
            val body: String?
            val ctaText: String?
        }

        @Keep
        interface Summary : Shared {
            val ctaText: String?
            val freeTrialCTAText: String?
            val termsAndConditions: String?
        }

        /**
         * Implements all five registration interfaces with type required. Each JSON key is named
         * explicitly and currently matches its property name.
         */
        @Keep
        data class RegistrationComponent(
            @SerializedName("actionText") override val actionText: String?,
            @SerializedName("title") override val title: String?,
            @SerializedName("type") override val type: ComponentType,
            @SerializedName("body") override val body: String?,
            @SerializedName("errorText") override val errorText: String?,
            @SerializedName("header") override val header: String?,
            @SerializedName("alreadyRegisteredText") override val alreadyRegisteredText: String?,
            @SerializedName("ctaText") override val ctaText: String?,
            @SerializedName("freeTrialCTAText") override val freeTrialCTAText: String?,
            @SerializedName("termsAndConditions") override val termsAndConditions: String?,
            @SerializedName("dynamicChargeTitle") override val dynamicChargeTitle: String?,
            @SerializedName("subText") override val subText: String?,
            @SerializedName("planComparisonText") override val planComparisonText: String?,
            @SerializedName("giftCardSubCopy") override val giftCardSubCopy: String?,
            @SerializedName("giftCardPaymentCopy") override val giftCardPaymentCopy: String?,
            @SerializedName("giftCardLowBalanceError") override val giftCardLowBalanceError: String?,
            @SerializedName("insufficientFundsError") override val insufficientFundsError: String?
        ) : SelectedTier, CyreRixRegister, Payment, ConfirmHomeCafe, Summary
    }

    /**
     * Every field is nullable, including enable and subPrice, so callers decide what null means.
     * subPrice is a BigDecimal, which keeps decimal prices exact.
     */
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

    /**
     * The Long counters and the promotion identifier default to 0 when omitted from a Kotlin call.
     * startTime and endTime stay unparsed strings in this class.
     */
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

    /**
     * The JSON keys CTA and CTAText map to cta and textLink. Every field defaults to an empty
     * string yet stays nullable.
     */
    data class RewardOptOut(
        @SerializedName("CTA")
        val cta:String? = "",
        @SerializedName("CTAText")
        val textLink: String? = "",
        val actionUrl:String? = "",
        val headline: String? = "",
        val subText: String? = "",
    )

    /**
     * Not a data class: it takes no constructor parameters, and every property starts null with a
     * private setter. Code outside the class can therefore only read these values, and nothing in
     * the class assigns them after creation.
     */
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

    /**
     * The item type of ConfirmationSection.benefits; both fields may be null.
     */
    data class TorsaDexBenefit(
        val iconImageKey: String?,
        val name: String?
    )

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
}
