/*
 * Holds the app-wide configuration that Gson fills from JSON, keyed by each field's
 * @SerializedName or, where there is none, by the property name under Gson's default naming. Each
 * field starts at a Kotlin default, and that default stays whenever the JSON omits the key. So
 * most flags read false, nested blocks read null, and a few values such as maxRewards fall back to
 * fixed numbers. Nested data classes describe the structured blocks, and isHealthCheckFailed and
 * CartUpsell.isEGiftCard derive answers from the parsed data. The two top-level extensions read
 * the reward and modifier caps through a possibly null config, so callers get a number even when
 * no config object exists.
 */
package com.telneto.bread.common.models

import com.google.gson.annotations.SerializedName
import com.telneto.bread.common.models.globalconfig.CafeReimagined
import com.telneto.bread.common.models.globalconfig.TerminateAccountData
import com.telneto.bread.common.models.globalconfig.UrlRedirects
import com.telneto.bread.common.models.home.AppOnboardingData
import com.telneto.bread.common.models.home.HomeScreenCards
import com.telneto.bread.common.models.home.JoinCyreRixCard
import com.telneto.bread.common.models.mixandmatch.MixAndMatchMerchCard
import com.telneto.bread.common.models.points.PointsContent
import com.telneto.bread.common.models.seasonal.CarouselData

/**
 * Class that holds Global Configuration data
 */
class GlobalConfig : ErrorResponse() {

    /**
     * The annotation string, not the property name, decides which JSON key fills this field.
     * Changing "coffeeCard" changes what is read, while renaming the property does not.
     */
    @SerializedName("coffeeCard")
    val isCoffeeCardEnabled: Boolean = false

    /** Texts the config gives the app's tabs; null when the config has none. */
    @SerializedName("strings")
    val strings: Strings? = null

    @SerializedName("isTroveEnabled")
    var isTroveEnabled: Boolean = false

    @SerializedName("radarEnabled")
    val isRadarEnabled: Boolean = false

    @SerializedName("chaseMerchantID")
    var chaseMerchantID: String? = null

    @SerializedName("merchantID")
    val merchantID: String? = null

    @SerializedName("multiFactorAuthenticationEnabled")
    val isMultiFactorAuthEnabled: Boolean = false

    @SerializedName("imageCache")
    var imageCache: String? = null

    @SerializedName("walletPayments")
    val isWalletPaymentEnabled: Boolean = false

    @SerializedName("yp2MenuContentCardEnabled")
    val isYp2MenuContentCardEnabled: Boolean = false

    @SerializedName("yp2MenuPostOrderSetupEnabled")
    val isYp2MenuPostOrderSetupEnabled: Boolean = false

    @SerializedName("comboProductCategoryMerchandisingCards")
    var comboCategoryMerchCards: List<MixAndMatchMerchCard>? = null

    /**
     * This field has no annotation, so it is filled from a key spelled exactly like the property,
     * and renaming the property changes the key it reads.
     */
    var menuProductCategoryMerchandisingCards: List<MenuMerchCard>? = null

    /**
     * This field is read from the V2 key, so a payload that only carries an older unsuffixed key
     * leaves it null.
     */
    @SerializedName("menuProductYP2MerchandisingCardsV2")
    val menuProductYP2MerchandisingCards: List<MenuMerchCard>? = null

    /**
     * Maps a string key to that key's list of category cards. It is null, not an empty map, when
     * the JSON has no such block, so readers must handle null.
     */
    @SerializedName("productListMerchandisingCards")
    val productListMerchandisingCards: Map<String, List<CategoryMerchandisingCard>>? = null

    @SerializedName("isZipCodeRePromptEnabled")
    val isZipCodeRePromptEnabled: Boolean = false

    @SerializedName("isDeliverySmsEnabled")
    val isDeliverySmsEnabled: Boolean = false

    val isZipCodeRegistrationEnabled: Boolean = false

    val destinationInformation: DestinationInformation? = null

    val merchandisingOffersContent: MerchandisingOffersContent? = null

    var isUSCAttachEnabled = false

    var isPayPalPayFastEnabled = false

    /**
     * This field is filled from "disclaimers", while the field "disclaimers" further down is
     * filled from "disclaimersV2". The two are separate keys with separate types.
     */
    @SerializedName("disclaimers")
    val legalDisclaimers: LegalDisclaimers? = null

    @SerializedName("YP2ValueConstructPrefix")
    val yP2ValueConstructPrefix: String? = null

    @SerializedName("TNC")
    val termsAndConditions: TermsAndConditions? = null

    /**
     * The custom getter turns a missing or JSON-null value into 3, so this property never yields
     * null even though its type is Int?. A config with "maxRewards": 5 reads 5, and one without
     * the key reads 3.
     */
    @SerializedName("maxRewards")
    val maxRewards: Int? = null
        get() = field ?: 3

    /**
     * This follows the same rule as maxRewards: an absent or null value reads as 3, and any number
     * present is returned unchanged.
     */
    @SerializedName("modifierCap")
    val modifierCap: Int? = null
        get() = field ?: 3

    /**
     * The list starts empty, so a config without "messages" yields no banners rather than null.
     */
    @SerializedName("messages")
    val messages: List<BannerMessage> = ArrayList()

    @SerializedName("tippingConfig")
    val tippingData: TippingData? = null

    @SerializedName("cutleryOptOut")
    val cutleryOptOutData: CutleryOptOutData? = null

    @SerializedName("guestLocation")
    val guestLocationData: GuestLocationData? = null

    /**
     * The on/off flag is read from its own property name, while the account-termination content
     * comes from the separate "accountDeletion" key. Either one can be present without the other.
     */
    val accountDeletionEnabled: Boolean = false

    @SerializedName("accountDeletion")
    val terminateAccountData: TerminateAccountData? = null

    @SerializedName("isSignInGatingEnabled")
    val isSignInGatingEnabled: Boolean = false

    val isMixAndMatchEnabled: Boolean = false

    @SerializedName("contactlessDineInEnabled")
    val isContactlessDineInEnabled: Boolean = false

    @SerializedName("isHomeCafeGeolocationLookupEnabled")
    val isHomeCafeGeolocationLookupEnabled: Boolean = false

    val menuCriticalityCacheVersion: String = ""

    @SerializedName("isSavingsArrayEnabled")
    val isSavingsArrayEnabled: Boolean = false

    var isCartOffersEnabled: Boolean = false

    var cartOffers: CartOffers? = null

    var dataPrivacy: DataPrivacy? = null

    @SerializedName("isDataPrivacyOptOutEnabled")
    val isDataPrivacyOptOutEnabled: Boolean = false

    @SerializedName("isStoredPayPalEnabled")
    val isStoredPayPalEnabled: Boolean = false

    /**
     * This flag is read from the key isNewRegistrationEnabledForDev, not from a key named like the
     * property.
     */
    @SerializedName("isNewRegistrationEnabledForDev")
    val isNewRegistrationEnabled: Boolean = false

    @SerializedName("payFastBillingAgreementDescription")
    val payFastBillingAgreement: String? = null

    /**
     * The map comes from the V2 key and is null when that key is absent.
     */
    @SerializedName("placardTagMappingsV2")
    val placardTagMappings: Map<String, PlacardTagMapping>? = null

    @SerializedName("parkingSpotSelectionEnabled")
    val isParkingSpotSelectionEnabled: Boolean = false

    @SerializedName("isSubscriptionSipSummaryEnabled")
    val isSubscriptionSipSummaryEnabled: Boolean = false

    @SerializedName("disclaimersV2")
    val disclaimers: GlobalConfigDisclaimers? = null

    val orderStatusTrackerEnabled: Boolean = false

    @SerializedName("orderFulfillmentButtonTimes")
    val orderStatusWindow: OrderStatusWindow? = null

    @SerializedName("percentageServiceFeeEnabled")
    val percentageServiceFeeEnabled: Boolean = false

    @SerializedName("doordashTrackerV1Disabled")
    val isDoorDashTrackerDisabled: Boolean = false

    /**
     * The date stays as the raw JSON string, and nothing in this class parses it.
     */
    @SerializedName("legaleseLastUpdatedDate")
    val lastTermsOfUseUpdate: String? = null

    @SerializedName("pointsContentV2")
    val pointsContent: PointsContent? = null

    @SerializedName("healthCheck")
    val healthChecks: List<HealthCheck>? = null

    /**
     * Whether the rewards or Paytronix discount health check reports the component as unavailable
     */
    fun isHealthCheckFailed(): Boolean {
        // The loop scans entries in order and returns true at the first one that names either
        // discount component and is unavailable. A null or empty list, or entries only for other
        // components, give false. For example, [rewards available, paytronix unavailable] returns
        // true on the second entry.
        healthChecks?.forEach {
            // Component names are compared exactly, including case, so "Discounts/Rewards" would
            // not match.
            if ((it.componentChecked == "discounts/rewards" ||
                        it.componentChecked == "discounts/paytronix")
                && !it.isAvailable
            )
                return true
        }
        return false
    }

    /**
     * This is filled by property name and is independent of the maintenanceMode flag below.
     * Neither one is derived from the other.
     */
    var maintenanceMessage: MaintenanceMessage? = null

    @SerializedName("maintenanceMode")
    var isMaintenanceMode: Boolean = false

    var makeItASweetDealRuleCode: String? = null

    /**
     * This is null when the key is absent, so there is no default cafe.
     */
    @SerializedName("subscriptionDefaultCafeId")
    val subscriptionDefaultCafeId: Long? = null

    var isOTPSettingsEnablementAvailable: Boolean = false

    var isOneTimePasscodeEnabled: Boolean = false

    @SerializedName("isCvvVerificationForEmailEnabled")
    val isCvvVerificationForEmailEnabled: Boolean = false

    var isOrderConfirmationMarketingCardsEnabled: Boolean = false

    /**
     * Neither this nor the next field has a fallback value, so they stay null unless the JSON
     * supplies them.
     */
    var walletFutureDays: Int? = null

    var orderRecoveryMinimumDelayMinutes: Int? = null

    @SerializedName("oneTimePasscode")
    var oneTimePasscodeContent: OneTimePasscodeContent? = null

    var registration: RegistrationOtpMsgs? = null

    @SerializedName("showHomeBanner")
    val showHomeBanner = false

    @SerializedName("locationOptInScreen")
    var locationOptIn: LocationOptIn? = null

    var comboConversion: ComboConversion? = null

    @SerializedName("menuMerchandiseModalsV2")
    var menuMerchandiseModals: MerchandiseModals? = null

    @SerializedName("smsOptIn")
    val smsOptIn: SmsOptIn? = null

    @SerializedName("cafeReimagined")
    val cafeReimagined: CafeReimagined? = null

    @SerializedName("isCashierReimaginedEnabled")
    val isCashierReimaginedEnabled: Boolean = false

    @SerializedName("PDPRelatedRecommendations")
    val pDPRelatedRecommendations: PDPRelatedRecommendations? = null

    @SerializedName("telnetoAtNightEnabled")
    val telnetoAtNightEnabled: Boolean = false

    @SerializedName("homeRewardsEnabled")
    val homeRewardsEnabled: Boolean = false

    /**
     * Read from the JSON key "dayparts".
     */
    @SerializedName("dayparts")
    val carouselData: CarouselData? = null

    @SerializedName("enhancedAllergensEnabled")
    val isEnhancedAllergensEnabled: Boolean = false

    @SerializedName("cyreRixExclusiveItems")
    val cyreRixExclusiveData: CyreRixExclusiveData? = null

    @SerializedName("subscriptionCartUpsell")
    val subscriptionCartUpsell: SubscriptionCartUpsell? = null

    @SerializedName("isAppDownloadIncentiveV2Enabled")
    val isAppDownloadIncentiveV2Enabled: Boolean = false

    @SerializedName("isWeekendYP2Enabled")
    val isWeekendYP2Enabled: Boolean = false

    @SerializedName("weekendYP2Config")
    val weekendYP2Data: WeekendYP2Data? = null

    @SerializedName("scanToPay")
    val scanToPayData: ScanToPayData? = null

    val isScanToPayEnabled: Boolean = false

    val isGeofenceScanToPayEnabled: Boolean = false

    @SerializedName("homescreenCards")
    val homeScreenCards: HomeScreenCards? = null

    @SerializedName("isPickupSmsV2Enabled")
    val isPickupSmsEnabled: Boolean = false

    /**
     * This maps a tier key to a YP2Tier. From there, destination selects the default or delivery
     * CardForPage, and that selects the card for the menu category modal or the YP2 category page.
     */
    var yp2MerchandisingCard: Map<String, YP2Tier>? = null

    var isEnhancedDynamicPricingEnabled: Boolean = false

    var isSubscriberDynamicPricingEnabled: Boolean = false

    var useOTPForgotPasswordEnablementFlow = false

    @SerializedName("isCvvVerificationEnabled")
    val isCvvVerificationEnabled: Boolean = false

    @SerializedName("subscriptionsEnabled")
    val isSubscriptionEnabled: Boolean = false

    val isEnhancedSubscriptionConfirmationEnabled: Boolean = false

    @SerializedName("isGiftCardAsSubscriptionsPaymentEnabled")
    val isGiftCardAsSubscriptionsPaymentEnabled: Boolean = false

    /**
     * The type is inferred as Long, and the value reads 1 when the key is absent.
     */
    @SerializedName("defaultSubscriptionProgramId")
    val defaultSubscriptionProgramId = 1L

    var homeMenu: HomeMenu? = null

    /**
     * There is no annotation, so a JSON key spelled like the property can replace 12; otherwise
     * the value stays 12.
     */
    val creditCardExpirationYearsInFuture = 12

    @SerializedName("joinCyreRixCard")
    val joinCyreRixCard: JoinCyreRixCard? = null

    @SerializedName("isNewSubscriptionDrawerUpsellEnabled")
    val isNewSubscriptionDrawerUpsellEnabled: Boolean = false

    /**
     * This is a nullable flag that starts false, and it is filled from a key named like the
     * property.
     */
    val isRecoveryEnabled: Boolean? = false

    /**
     * This is initialised once, at construction, from isRecoveryEnabled's starting value of false.
     * Gson sets fields after the constructor runs, so a JSON isRecoveryEnabled of true does not
     * carry over. This field reads true only if the JSON has its own deliveryIssuesEnabled key.
     */
    val deliveryIssuesEnabled: Boolean? = isRecoveryEnabled

    val orderConfirmationCards: OrderConfirmationContent? = null

    @SerializedName("recoveryWarmUX")
    val recoveryContent: RecoveryContent? = null

    @SerializedName("showOffersImageOnRewardsScreen")
    val showOffersImageOnRewardsScreen: Boolean? = null

    /**
     * This defaults to true, unlike most flags here. It stays true unless the JSON sets it to
     * false or null.
     */
    val isProductCardStylingEnabled: Boolean? = true

    @SerializedName("cartUpsellMerchandising")
    val cartUpsellMerchandising: List<CartUpsell> = emptyList()

    var isRealtimeInventoryEnabled: Boolean = false

    var isYP2ConversionEnabled: Boolean = false

    @SerializedName("egiftCardsEnabledV2")
    val egiftCardsEnabled: Boolean = false

    @SerializedName("giftCardState")
    val giftCardState: String? = null

    var appOnboarding: AppOnboardingData? = null

    @SerializedName("goGreenEnabled")
    val isGoGreenEnabled : Boolean = false

    @SerializedName("charityRoundUpEnabled")
    val isCharityRoundUpEnabled: Boolean = false

    @SerializedName("isEGiftCardCartUpsellEnabled")
    val isEGiftCardCartUpsellEnabled : Boolean = false

    var isSearchServiceEnabled: Boolean = false

    @SerializedName("homescreenMessage")
    val globalConfigMessage: GlobalConfigMessage? = null

    var isPasswordlessLoginEnabled: Boolean = false

    var menuSearchHeaders: MenuSearchHeaders? = null

    var isPointsEnabled: Boolean = false

    val isChallengesEnabled: Boolean = false

    @SerializedName("newMenuNavigation")
    val newMenuNavigation: NewMenuNavigation? = null

    @SerializedName("categoryPlacardImageMapping")
    val categoryPlacardImageMap: List<CategoryPlacardImageMap>? = null

    var urlRedirects: UrlRedirects? = null

    /**
     * This defaults to true, so only an explicit false in the JSON turns it off.
     */
    val isMenuCriticalityEnabled: Boolean = true

    var suggestedMenuSearchTerms: SuggestedMenuSearchTerms? = null

    val isDPERewardCarouselCardEnabled: Boolean = false

    val isDPELearnMoreModalEnabled: Boolean = false

    @SerializedName("payPalEnabled")
    val isPayPalEnabled = false

    var isCustomCategoryEnabled: Boolean = false

    @SerializedName("isKountEnabled")
    val isKountEnabled = false

    @SerializedName("isFutureOrdersEnabled")
    val isFutureOrdersEnabled: Boolean = false

    /**
     * Read from the key isAppStoreFeedbackEnabled.
     */
    @SerializedName("isAppStoreFeedbackEnabled")
    val isPlayReviewEnabled: Boolean = false

    /**
     * This defaults to true and is read from "subscriptionCartUpsellEnabled". That key is separate
     * from the "subscriptionCartUpsell" content block above.
     */
    @SerializedName("subscriptionCartUpsellEnabled")
    val isSubscriptionCartUpsellEnabled = true

    var messageInboxInfo: MessageInboxInfo? = null

    val isBrazeLimitedTimeOffersEnabled = false

    val isShowBrazeHomeScreenPromotionalCardsEnabled: Boolean = false

    val isShowHomeScreenNotificationCenterEnabled: Boolean = false

    /**
     * This stays 10 unless a JSON key spelled like the property supplies another number.
     */
    val payPalFutureOrderDays = 10

    /**
     * There is one nullable entry per fulfilment mode. drive_thru has no annotation, so its
     * snake-case property name is the JSON key it reads.
     */
    data class DestinationInformation(
        val curbside: CurbsideInfo?,
        val delivery: DeliveryInfo?,
        val dinein: DineInInfo?,
        val drive_thru: DriveThruInfo?,
        val rpu: RpuInfo?
    ) {
        data class CurbsideInfo(
            val isSpecialInstructionsEnabled: Boolean?
        )

        data class DeliveryInfo(
            val isSpecialInstructionsEnabled: Boolean?
        )

        data class DineInInfo(
            val isSpecialInstructionsEnabled: Boolean?
        )

        data class DriveThruInfo(
            val isSpecialInstructionsEnabled: Boolean?
        )

        data class RpuInfo(
            val isSpecialInstructionsEnabled: Boolean?
        )
    }

    /**
     * Each map is keyed by a string lookup key chosen in the JSON, and each map is null when its
     * block is absent.
     */
    data class MerchandisingOffersContent(
        val drawerModal: Map<String, CardContent>?,
        val rewardCarouselCard: Map<String, CarouselCardContent>?,
        val learnMoreModal: Map<String, LearnMoreModalContent>?,
        val cartSuccessSnackBar: Map<String, CartSuccessSnackbar>?,
        val offerCarouselCard: Map<String, OffersCarouselCardContent>?,
        val rewardsOffersContent: RewardsOffersContent?
    ) {
        /**
         * cardPosition and categoryId are nullable Longs, so a card without them carries null
         * rather than zero.
         */
        data class CardContent(
            val headline: String?,
            val bodyText: String?,
            val availableQtyLimitMessage: String?,
            val buttonText: String?,
            val backgroundColor: String?,
            val textColor: String?,
            val disclaimerText: String?,
            val imageKey: String?,
            val cardPosition: Long?,
            val categoryId: Long?
        )

        data class CarouselCardContent(
            val title: String?,
            val bodyText: String?,
            val trackerBodyText: String?,
            val imageKey: String?,
            val nonQualifiedState: String?,
            val qualifiedState: String?,
            val trackerNonQualifiedState: String?,
            val appliedState: String?
        )

        data class CartSuccessSnackbar(
            val displayText: String?,
            val lostDisplayText: String?
        )

        data class LearnMoreModalContent(
            val title: String?,
            val bodyText: String?,
            val ctaText: String?,
            val disclaimerText: String?
        )

        data class OffersCarouselCardContent(
            val offerName: String?,
            val details: Detail?,
            val imageKey: String?,
            val trailingSubcopy: String?,
            val highlightedSubcopy: String?
        ) {
            data class Detail(
                val bodyText: String?,
                val termsAndConditionsText: String?
            )
        }

        data class RewardsOffersContent(
            val defaultURL: String?,
            val offers: Offers?
        ) {
            data class Offers(
                val mainCtaAppliedState: String?,
                val mainCtaQualifiedState: String?,
                val secondaryCtaAppliedText: String?,
                val secondaryCtaText: String?
            )
        }
    }

    /**
     * Both thresholds are nullable Ints with their units in their names. When they are null,
     * callers have to choose a fallback.
     */
    data class GuestLocationData(
        val drawerAutoDismissThresholdSeconds: Int?,
        val guestEtaThresholdMinutes: Int?,
        val orderConfirmation: OrderConfirmationData?,
        val whenToMakeDrawer: WhenToMakeDrawer?
    ) {
        data class OrderConfirmationData(
            val readyAsYouArriveSnackbar: String?,
            val startingOrderNowSnackbar: String?
        )

        data class WhenToMakeDrawer(
            val primaryCTA: String?,
            val secondaryCTA: String?,
            val subtitle: String?,
            val title: String?
        )
    }

    /**
     * The body sits one level down, under messageText.markdown, and the header sits beside it.
     */
    data class MaintenanceMessage(
        val header: String?,
        val messageText: MessageText?
    )

    data class MessageText(
        val markdown: String?
    )

    data class RegistrationOtpMsgs(
        val phoneNumberHelperText: String?,
        val passwordlessPhoneNumberHelperText: String?
    )

    data class CardForPage(
        val default: CardDataForPage?,
        val delivery: CardDataForPage?
    )

    data class CardDataForPage(
        val menuCategoryModal: Yp2MerchandisingCard?,
        val yp2CategoryPage: Yp2MerchandisingCard?
    )

    /**
     * Unlike the nested cards, both fields have non-null Kotlin types.
     */
    data class YP2Tier(
        val destination: CardForPage,
        val eligibleTags: List<String>
    )

    /**
     * Every field is nullable. A card with no flags carries a null merchandisingFlags list, not an
     * empty one.
     */
    data class Yp2MerchandisingCard(
        val ctaText: String?,
        val ctaType: String?,
        val imageKey: String?,
        val headline: String?,
        val merchandisingFlags: List<YP2Flag>?,
        val description: String?,
        val subCopy: String?,
        val subCopyImageKey: String?,
        val tncModal: TermsAndConditionsModal?,
        val cancelText: String?
    ) {
        data class YP2Flag(
            val displayText: String?,
            val textColor: String?,
            val backgroundColor: String?
        )

        data class TermsAndConditionsModal(
            val bodyText: String?,
            val ctaText: String?,
            val headline: String?
        )
    }

    data class MenuSearchHeaders(
        val hintText: String,
        val resultNotFound: ResultNotFound,
        val sectionHeaders: List<SectionHeader>
    )

    data class ResultNotFound(
        val headline: String,
        val subCopy: String
    )

    data class SectionHeader(
        val displayText: String,
        val sectionType: String
    )

    /**
     * tagId and the nested upsell modal are both optional, so a conversion block can carry button
     * text alone.
     */
    data class ComboConversion(
        val tagId: String?,
        val secondaryButtonText: String?,
        val secondaryButtonAccessibilityText: String?,
        val yp2UpsellModal: Yp2UpsellModal?
    )

    /**
     * enableYP2TextReplacementWithFullString is the only parameter with a default (true), so
     * Kotlin code that builds this class may leave it out.
     */
    data class Yp2UpsellModal(
        val categoryIdList: List<Long>?,
        val delayedDisplaySeconds: Int?,
        val destinationCategoryId: String?,
        val headline: String?,
        val imageKey: String?,
        val primaryCTAText: String?,
        val secondaryCTAText: String?,
        val enableYP2TextReplacementWithFullString: Boolean = true
    )

    /**
     * footerItems is null when the home menu block has none.
     */
    data class HomeMenu(
        val footerItems: List<HomeMenuFooterItem>?
    )

    data class HomeMenuFooterItem(
        val title: String?,
        val titleADA: String?,
        val actionUrl: String?,
        val analyticsEventName: String?
    )

    /**
     * upsellType selects the kind of upsell, and isEGiftCard reads it.
     */
    data class CartUpsell(
        val bodyText: String?,
        val buttonText: String?,
        val headlineText: String?,
        val imageKey: String?,
        val programOptionId: Int?,
        val successMessage: String?,
        val successTitle: String?,
        val upsellType: String?
    ) {
        /**
         * This returns true only for the exact, case-sensitive value "eGiftCard". A null type or
         * any other spelling gives false.
         */
        fun isEGiftCard() : Boolean {
            return upsellType == "eGiftCard"
        }
    }

    /** The config's texts; every text is empty when the config gives none. */
    class Strings {
        @SerializedName("headers")
        val headers: Headers = Headers()
    }

    /** The tab headings. */
    class Headers {
        @SerializedName("rewardsLabel")
        val rewardsLabel: String = ""

        @SerializedName("shopHeading")
        val shopHeading: String = ""

        @SerializedName("orderHeading")
        val orderHeading: String = ""

        @SerializedName("homeHeading")
        val homeHeading: String = ""
    }

    /** The bottom navigation's tabs; a nav item whose name is one of these takes that tab's heading. */
    enum class BreadTab { HOME, ORDER, REWARDS, CARE }
}

/**
 * This reads the cap through a nullable receiver, so a null config gives 3. Since maxRewards
 * already falls back to 3, a loaded config returns its own number or 3.
 */
val GlobalConfig?.maxRewardsAmount : Int get() = this?.maxRewards ?: 3

/**
 * This follows the same pattern for modifierCap: a null config reads 3, and a loaded config reads
 * its value or 3.
 */
val GlobalConfig?.modifierCapAmount : Int get() = this?.modifierCap ?: 3
