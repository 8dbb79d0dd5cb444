/*
 * Builds and drives the order confirmation screen. The constructor injects dependencies, chooses
 * the order (the next pending order when launched from the home screen, otherwise one built from
 * the cart), and assembles the order analytics parameters, the what's-next card, the status header
 * and the first OrderConfirmationState. Click objects such as FulfillmentClickListener and the
 * small action classes call back into public methods. Those methods answer by writing LiveData
 * fields that the activity observes and clears through resetEvents, or by updating uiState with
 * copy. Field order in the constructor matters, because several objects created early call back
 * into fields assigned later.
 */
package com.telneto.bread.views.orderconfirmation

import com.adobe.marketing.mobile.Identity
import com.telneto.bread.feature__subscriptions.screens.registration.webview.SubscriptionsWebActivity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth2.AuthManager
import app.cart.utils.CartHelper
import app.cart.utils.CharityRoundUpAnalyticsData as CharityRoundUpData
import com.braze.Braze
import com.google.gson.Gson
import com.telneto.bread.TelnetoApp
import com.telneto.bread.R
import com.telneto.bread.activities.SurveyActivity
import com.telneto.bread.cafe.usecase.FindCafeUseCase
import com.telneto.bread.com.telneto.bread.views.orderconfirmation.OrderConfirmationDelegate
import com.telneto.bread.com.telneto.bread.views.orderconfirmation.recovery.OrderRecoveryViewModel
import com.telneto.bread.common.composables.layout.AsyncImageData as ImageModel
import com.telneto.bread.common.composables.managers.SnackbarManager as GlobalSnackbarManager
import com.telneto.bread.common.composables.managers.NavigationManager
import com.telneto.bread.common.composables.managers.SnackbarData2
import com.telneto.bread.common.extensions.StringResource
import com.telneto.bread.common.extensions.formatOrDefault as formatWith
import com.telneto.bread.common.extensions.formatOrDefault as formatWithArg
import com.telneto.bread.common.models.CafeHoursResponse
import com.telneto.bread.common.models.DriveThruPickupType
import com.telneto.bread.common.models.NavigationData
import com.telneto.bread.common.models.OrderConfirmationContent
import com.telneto.bread.common.models.OrderConfirmationPage
import com.telneto.bread.common.models.OrderType
import com.telneto.bread.common.models.displayName
import com.telneto.bread.common.models.getComponentToShow
import com.telneto.bread.common.models.isDelivery
import com.telneto.bread.common.models.isDineIn
import com.telneto.bread.common.models.relevantOrderTypes
import com.telneto.bread.common.utils.ImageLoader
import com.telneto.bread.common.utils.LocationProvider
import com.telneto.bread.common.utils.SharedPreferencesUtil
import com.telneto.bread.common.utils.SingleLiveEvent
import com.telneto.bread.common.utils.emitSignal
import com.telneto.bread.feature__subscriptions.subscriptionUpsellDrawer.SubscriptionUpsellDisplayHelper
import com.telneto.bread.features.deeplink.DeepLinkHandler as DeepLinkManager
import com.telneto.bread.features.home.HomeActivity
import com.telneto.bread.features.orderdetails.OrderDetailsState as OrderDetailsModel
import com.telneto.bread.network.repositories.CafeNetworkRepository
import com.telneto.bread.network.services.DeliveryService
import com.telneto.bread.network.utils.GlobalConfigModel
import com.telneto.bread.network.utils.isDeliveryDigitalRecoveryEnabled
import com.telneto.bread.network.utils.isNonDeliveryDigitalRecoveryEnabled
import com.telneto.bread.network.utils.isOrderStatusTrackerEnabled
import com.telneto.bread.network.utils.pointsContent
import com.telneto.bread.network.utils.urlRedirects
import com.telneto.bread.order.OrderCartManager
import com.telneto.bread.order.PendingOrderStore
import com.telneto.bread.order.model.GuestPotentialPointsData as PointsEarnedModel
import com.telneto.bread.order.model.PotentialPointsData as PointsSummaryModel
import com.telneto.bread.order.repository.CurbsideOrderStatus
import com.telneto.bread.repositories.OrderStatusRepository
import com.telneto.bread.subscriptions.SubscriptionManager
import com.telneto.bread.views.mypanerapoints.LambdaDispatcher as RewardTextFormatter
import com.telneto.bread.views.orderconfirmation.recovery.OrderHelpActivity
import app.analytics2.LocationLabelResolver
import confirmationsections.InCafeInfoRow
import app.orderconfirmation.HowToPickUpData as InCafeInfoSection
import app.orderconfirmation.ManageSubscriptionsSectionState
import app.orderconfirmation.HeaderState as OrderStatusItem
import giftcard.GiftCardOrderData as EGiftCardSection
import app.analytics5.RadarLocationManager as GeofenceHelper
import routing.AppActivityProvider as HomeRouter
import app.inject.DownloadIncentiveController
import app.braze.incentive.DownloadIncentiveCardData
import orderstatus.OrderStatusState as OrderStatus
import orderstatus.OrderStatusMapper
import app.order.status.SealedVariant
import app.order.status.toOrderStatus
import app.adapters.ParkingSpot as ParkingSpotOption
import navigation.ActivityProvider as FeatureRouter
import app.location.SnackbarStyle
import app.cart.upsell.TargetFeatureFlags
import timeformatting.OrderTimeFormatter
import analytics2.AnalyticsTracker
import analytics2.GeofenceAnalytics
import analytics2.PointsAnalytics
import analytics2.SubscriptionAnalytics
import donation.DeleteDonationCallback as ViewModelCallback
import com.telneto.bread.views.orderconfirmation.WhatsNextCardType as ResultHandler
import com.telneto.bread.views.orderconfirmation.OrderTypeHeaderData as OrderStatusState
import com.telneto.bread.views.orderconfirmation.InformationCardData as DineInCardData
import com.telneto.bread.views.orderconfirmation.FulfillmentInfoData as HowToPickUpHeader
import com.stripe.android.camera.framework.util.A
import kotlinx.coroutines.flow.update
import java.math.BigDecimal
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import org.joda.time.DateTime

/**
 * A data class over one receiver, so two instances made for the same view model are equal and the
 * header and state objects holding them compare equal across copies.
 */
data class HelpCtaAction(private val receiver: OrderConfirmationViewModel) : () -> Unit {

    override fun invoke() {
        receiver.onNeedHelpClicked()
    }
}

/**
 * Stored in OrderConfirmationState as onBackPressed, so a back press saves the order and clears
 * the cart through onDoneClicked.
 */
data class BackPressAction(private val receiver: OrderConfirmationViewModel) : () -> Unit {
    override fun invoke() {
        receiver.onDoneClicked()
    }
}

data class ManageSubscriptionsAction(private val receiver: OrderConfirmationViewModel) : () -> Unit {
    override fun invoke() {
        Identity.a(SubscriptionsWebActivity.buildDefaultRegistrationUrl(true), NavigationCallback(receiver, 1))
    }
}

/**
 * Handed to OrderRecoveryViewModel, which reports the chosen rating through it; the rating reaches
 * openSurvey.
 */
data class SurveyNavigationAction(private val receiver: OrderConfirmationViewModel) : (Int) -> Unit {
    override fun invoke(value: Int) {
        receiver.openSurvey(value)
    }
}

/**
 * Also a DefaultLifecycleObserver, so onCreate and onResume run only after the view registers it
 * with a lifecycle.
 */
class OrderConfirmationViewModel(savedStateHandle: SavedStateHandle) :
    ViewModel(), OrderConfirmationMarker, DefaultLifecycleObserver {

    var hasLaunchedCheck: Boolean = false

    /**
     * Makes onResume show the cart's pending message at most once per view model instance, even
     * across repeated resumes.
     */
    var hasHandledResume: Boolean = false

    // Set from the subscription webview flag (ResultFunction kind 0); read when a subscription page opens.
    var isSubscriptionWebviewEnabled: Boolean = false

    /**
     * Read from saved state under CHARITY_ROUNDUP_DATA; when present it adds the donation amount
     * to the analytics parameters.
     */
    val charityRoundupData: CharityRoundUpData?

    val launchingFromHomeScreen: Boolean

    /**
     * All lateinit fields below are filled by the inject call in the constructor; reading one
     * earlier throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var cartModel: OrderCartManager
    @Inject
    lateinit var cafeSearchAndHoursRepository: CafeNetworkRepository
    @Inject
    lateinit var sharedPreferencesUtil: SharedPreferencesUtil
    @Inject
    lateinit var globalConfigModel: GlobalConfigModel
    @Inject
    lateinit var telnetoAccountManager: AuthManager
    @Inject
    lateinit var orderConfirmationAnalytics: LocationLabelResolver
    @Inject
    lateinit var scanningAnalytics: GeofenceAnalytics
    @Inject
    lateinit var geofenceHelper: GeofenceHelper
    @Inject
    lateinit var locationProvider: LocationProvider
    @Inject
    lateinit var subscriptionsModel: SubscriptionManager
    @Inject
    lateinit var targetingModel: SubscriptionAnalytics
    @Inject
    lateinit var subscriptionUpsellDisplayHelper: SubscriptionUpsellDisplayHelper
    @Inject
    lateinit var sharedPreferences: SharedPreferences
    @Inject
    lateinit var targetServiceModel: TargetFeatureFlags
    @Inject
    lateinit var accountRepository: OrderStatusRepository
    @Inject
    lateinit var context: Context
    @Inject
    lateinit var imageLoader: ImageLoader
    @Inject
    lateinit var pickupOrderUseCase: PointsAnalytics
    @Inject
    lateinit var cafeUseCase: FindCafeUseCase
    @Inject
    lateinit var analyticsTracker: AnalyticsTracker
    @Inject
    lateinit var deliveryRepository: DeliveryService
    /** The order confirmation banner cards' source; without it the status screen shows none. */
    @Inject
    @JvmField
    var orderCardFactory: com.telneto.bread.com.telneto.bread.views.orderconfirmation.OrderConfirmationContentCardsProvider? = null

    /** True shows the subscription success dialog on the status screen. */
    val findBreadRestaurantEvent: MutableLiveData<Boolean?> = MutableLiveData()

    /**
     * Runs in viewModelScope, so its work ends when the view model is cleared; it is also handed
     * to orderConfirmationDelegate.
     */
    val navigationManager: NavigationManager

    /**
     * Holds a pair of card type and card data. It is rebuilt after every notify or click that
     * changes the curbside flow, and may hold null for a gift-card-only cart without eGift
     * content.
     */
    val whatsNextData: MutableLiveData<Pair<ResultHandler, WhatsNextCard.WhatsNextCardData>?>

    val mutableWhatsNext: MutableLiveData<WhatsNextCard.WhatsNextCardData>

    /** Whether the coffee subscription's card is offered with this order's what's-next. */
    val isCoffeeCardOffered = MutableLiveData(false)
    /**
     * Assigned the same object as mutableWhatsNext, so both names read and write one LiveData.
     */
    val whatsNext: MutableLiveData<WhatsNextCard.WhatsNextCardData>

    /**
     * Set once in the constructor with the header type, thanks line, arrival text, price line and
     * help action.
     */
    val orderStatusState: MutableLiveData<OrderStatusState>

    /**
     * onNeedHelpClicked sets it to false after posting navigation to the help screen; the digital
     * recovery path does not touch it.
     */
    val helpLoadingState: MutableLiveData<Boolean>

    // Visibility values follow android.view.View (0 = VISIBLE, 8 = GONE)
    val surveyButtonVisibility: MutableLiveData<Int>

    /**
     * Set to 8 only for a gift-card-only cart; otherwise the constructor leaves it without a
     * value.
     */
    val cafeBannerVisibility: MutableLiveData<Int>

    val feedbackButtonVisibility: MutableLiveData<Int> = MutableLiveData()

    // Set to true when a screen that was opened from here asks for the order to be read again.
    val shouldRefreshOrder: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * Comes from the config's eGift2 content and feeds the e-gift rows and section in uiState;
     * getEGiftCardData reads the separate eGift content instead.
     */
    val eGiftCard: OrderConfirmationContent.EGiftCard?

    val order: CurbsideOrderStatus

    /**
     * Signed-in session values win; the order's own first name and email are the fallback.
     */
    val customerFirstName: String?
    val customerEmail: String?

    val orderConfirmationDelegate: OrderConfirmationDelegate

    /**
     * Null when a pending order existed at construction, unless charity, EldaVo or MIASD data then
     * add keys to a fresh map.
     */
    var analyticsParams: Map<String, String?>?

    val recoveryHelper: OrderRecoveryViewModel

    /**
     * Exposed straight from recoveryHelper, so the view collects recovery state and one-off events
     * without another layer.
     */
    val recoveryState: StateFlow<Any?>
    val recoveryEvents: SharedFlow<Any?>

    /**
     * Observed by the activity through OrderConfirmationCallback, which launches the destination
     * and then calls resetEvents to clear it.
     */
    val navigationEvents: MutableLiveData<NavigationData?>

    val isSurveyAvailable: MutableLiveData<Boolean>

    val manageSubscriptionsSection: ManageSubscriptionsSectionState

    /**
     * onCreate posts the order message here, with a null text when the order has none.
     */
    val snackbarMessage: MutableLiveData<Pair<SnackbarStyle, StringResource?>?>

    val viewCallbacks: OrderConfirmationItemImpl

    val errorMessage: MutableLiveData<StringResource?>

    val backPressedCallback: androidx.activity.compose.b_2

    val closeAction: NavigationCallback

    /**
     * Signalled by onDoneClicked instead of navigating home when the screen was launched from the
     * home screen.
     */
    @JvmField
    val analyticsSession: SingleLiveEvent<Unit?>

    /**
     * Assigned last in the constructor; the status poll and OrderStateCollector update it with
     * copy.
     */
    val uiState: MutableStateFlow<OrderConfirmationState>

    init {
        // Looked up before injection because PendingOrderStore is built directly and needs no
        // injected field. The result both selects the order and decides whether analytics are
        // built.
        val pendingOrder = PendingOrderStore().findNextOrder()
        charityRoundupData = savedStateHandle.get<CharityRoundUpData>("CHARITY_ROUNDUP_DATA")
        // A missing key counts as false, so the order then always comes from the cart.
        val launchedFromHome = savedStateHandle.get<Boolean>("LAUNCHING_FROM_HOME_SCREEN") ?: false
        launchingFromHomeScreen = launchedFromHome
        // Injection must run before any lateinit field is read. globalConfigModel, cartModel and
        // telnetoAccountManager are all used below, so nothing that touches them may move above
        // this line.
        TelnetoApp.getAppComponent().inject(this)
        val downloadIncentiveController = DownloadIncentiveController()
        val deepLinkManager = DeepLinkManager(viewModelScope)
        navigationManager = NavigationManager(viewModelScope)
        whatsNextData = MutableLiveData()
        mutableWhatsNext = MutableLiveData()
        whatsNext = mutableWhatsNext
        orderStatusState = MutableLiveData()
        helpLoadingState = MutableLiveData()
        surveyButtonVisibility = MutableLiveData()
        cafeBannerVisibility = MutableLiveData()
        eGiftCard = globalConfigModel.orderConfirmationContent?.eGift2
        // Example: launched from home with a stored pending order uses that order. Launched from
        // home with none, or launched any other way, builds a new CurbsideOrderStatus from the
        // cart.
        order = if (launchedFromHome && pendingOrder != null) {
            pendingOrder
        } else {
            CurbsideOrderStatus(cartModel)
        }
        customerFirstName = telnetoAccountManager.session.getFirstName() ?: order.firstName
        customerEmail = telnetoAccountManager.session.getEmail() ?: order.customerEmail

        // A geofence event is sent on every construction of this view model.
        val geofenceData = scanningAnalytics.buildGeofenceContext()
        scanningAnalytics.analyticsTracker.sendEvent("Geofence Radar", geofenceData)
        targetServiceModel.withSubscriptionWebview(ResultFunction(this, 0))
        orderConfirmationDelegate = OrderConfirmationDelegate(context, imageLoader, navigationManager, deepLinkManager)

        // Only a gift-card-only cart hides the cafe banner; no other code here sets the banner's
        // visibility.
        if (CartHelper.isGiftCardOnlyCart(cartModel)) {
            cafeBannerVisibility.value = 8
        }

        val gson = Gson()
        // A download incentive card stored earlier is consumed once: its Braze event is logged if
        // it has a name, content cards are refreshed from cache, and the stored entry is removed
        // so a later confirmation does not log it again.
        val incentiveCardJson = downloadIncentiveController.sharedPreferences.getString("downloadIncentiveCardData", "")
        val incentiveCardData = gson.fromJson(incentiveCardJson, DownloadIncentiveCardData::class.java)
        if (incentiveCardData != null) {
            val brazeEventName = incentiveCardData.brazeEventName
            if (brazeEventName != null) {
                Braze.getInstance(downloadIncentiveController.context).logCustomEvent(brazeEventName)
            }
            Braze.getInstance(downloadIncentiveController.context).requestContentCardsRefreshFromCache()
            val editor = downloadIncentiveController.sharedPreferences.edit()
            editor.remove("downloadIncentiveCardData")
            editor.apply()
        }

        // Order analytics are built from the cart only when no pending order was found, even if
        // the order itself came from the cart.
        analyticsParams = if (pendingOrder == null) {
            val analytics = orderConfirmationAnalytics
            val cart = analytics.cartModel

            var paymentMethods: List<String> = emptyList()
            val paymentSummary = cart.paymentSummary
            if (paymentSummary != null) {
                val payment = paymentSummary.payment
                if (payment != null) {
                    val creditCards = payment.creditCards
                    if (creditCards != null) {
                        for (card in creditCards) {
                            // Each token counts as PayPal only for the billing agreement type,
                            // otherwise as Credit Card, and a GPAY card adds Google Pay on top.
                            // One card with one card token and GPAY yields Credit Card and Google
                            // Pay.
                            paymentMethods = paymentMethods + (card.tokens?.map { token ->
                                if (token.tokenType != "PAYPAL_BILLING_AGREEMENT_ID") "Credit Card" else "PayPal"
                            } ?: emptyList())
                            if (card.encBlockType == "GPAY") {
                                paymentMethods = paymentMethods + "Google Pay"
                            }
                        }
                    }
                    // Campus cards contribute their institution name or NA, and each encrypted
                    // gift card adds one Gift Card entry. The list is later joined with
                    // semicolons, for example Credit Card;Gift Card;Gift Card.
                    paymentMethods = paymentMethods +
                        (payment.campusCards?.map { it.institutionName ?: "NA" } ?: emptyList()) +
                        (payment.encryptedGiftCards?.map { "Gift Card" } ?: emptyList())
                }
            }

            val fulfillmentType: OrderType? = cart.orderType
            val fulfillmentCart = cart.cart
            // The fulfillment location is empty when the cart holds no cart data.
            val fulfillmentLocation = if (fulfillmentCart != null) {
                com.stripe.android.camera.framework.util.g_2.A(fulfillmentCart, analytics.currentCafeModel)
            } else {
                ""
            }

            val cartItemHelper = analytics.cartItemHelper
            // Items passing i_2.Y contribute their child items' i_2.L results joined by ' ; ', and
            // other items their own i_2.L result. Null results are dropped, and the whole list is
            // later joined by ' ; ' as well.
            val customizations = CartHelper.getCartItems(cart).mapNotNull { item ->
                if (com.adobe.marketing.mobile.internal.util.i_2.Y(item)) {
                    item.childItems.mapNotNull { childItem ->
                        com.adobe.marketing.mobile.internal.util.i_2.L(childItem, cartItemHelper)
                    }.joinToString(" ; ")
                } else {
                    com.adobe.marketing.mobile.internal.util.i_2.L(item, cartItemHelper)
                }
            }

            // Example: bonus cards of 10 and 15 give a count of 2 and an amount of 25. Without
            // cart items both fall back to 0, and the gift card amount uses only the first e-gift
            // item.
            val bonusCardCount = cart.cart?.items?.filter { it.isBonusCard }?.size ?: 0
            val bonusCardAmount: Number = cart.cart?.items?.filter { it.isBonusCard }
                ?.fold(BigDecimal.valueOf(0L)) { total, item -> total.add(item.amount) } ?: 0
            val giftCardAmount: Number = cart.cart?.items?.firstOrNull { it.isEGiftCard }?.amount ?: 0

            val productsText = com.adobe.marketing.mobile.internal.util.i_2.N(CartHelper.getCartItems(cart), cart.discounts)
            val rewards = cart.discounts
            // The leading comma lets the rewards text be appended directly to the products text
            // under &&products; with no discounts nothing is appended.
            val rewardsText = if (rewards != null && !rewards.isEmpty()) {
                "," + rewards.joinToString(",") { RewardTextFormatter(28)(it).toString() }
            } else {
                ""
            }

            // Delivery and service fees are reported as zero unless the cart is a delivery.
            // Revenue and subtotal both come from getSubtotal, and the placement time is the
            // moment this view model was built.
            val orderParams = mapOf<String, String?>(
                "cd.appOrderPlaced" to "1",
                "cd.appOrderRevenue" to CartHelper.getSubtotal(cart).toString(),
                "cd.appOrderTaxAmount" to cart.tax.toString(),
                "cd.appOrderDiscountAmount" to (CartHelper.getCartSummary(cart)?.discount ?: BigDecimal.ZERO).toString(),
                "cd.appOrderDeliveryAmount" to (if (cart.isDelivery) cart.cart?.getDeliveryFee() else BigDecimal.ZERO).toString(),
                "cd.appServiceFee" to (if (cart.isDelivery) cart.cart?.getServiceFee() else BigDecimal.ZERO).toString(),
                "cd.appOrderSubtotalAmount" to CartHelper.getSubtotal(cart).toString(),
                "cd.appOrderTotalPrice" to cart.totalPrice.toString(),
                "cd.appOrderTipAmount" to CartHelper.getTip(cart).toString(),
                "cd.appOrderUpSell" to if (CartHelper.getCartItems(cart).any { it.isPromotional }) "1" else "0",
                "cd.appOrderFulfillmentMethod" to fulfillmentType.displayName,
                "cd.appCafeId" to cart.cafeId.toString(),
                "cd.appPurchaseID" to cart.paymentSummary?.orderId?.toString(),
                "cd.appOrderPaymentMethod" to paymentMethods.joinToString(";"),
                "cd.appOrderPlacementTimeDate" to DateTime.now().toString(),
                "cd.appOrderFulfillmentLocation" to fulfillmentLocation,
                "cd.appOrderFulfillmentTime" to if (CartHelper.isAsap(cart)) "ASAP" else "Later",
                "cd.appOrderFulfillmentDate" to (CartHelper.getFulfillmentDate(cart)?.toString() ?: ""),
                "cd.AppOrderProductCustomization" to customizations.joinToString(" ; "),
                "cd.appOrderPreferences" to if (cart.isContactless) "SMS Notifications Enabled" else "SMS Notifications Disabled",
                "cd.appBonusCardEarned" to bonusCardCount.toString(),
                "cd.appBonusCardAmount" to bonusCardAmount.toString(),
                "cd.appGiftCardAmount" to giftCardAmount.toString(),
                "cd.appGeofenceCafeID" to analytics.resolveLocationLabel(),
                "&&products" to productsText + rewardsText
            )

            // Codes and types are listed in the same discount order. A null code or type becomes
            // the text null in its list, and missing discounts give empty strings.
            val discountCodes = cart.cart?.discountsGetter?.map { it.discCode?.toString() }
            val discountTypes = cart.cart?.discountsGetter?.map { it.type?.toString() }
            orderParams + mapOf(
                "cd.appOrderDiscountCode" to (discountCodes?.joinToString(",") ?: ""),
                "cd.appOrderDiscountType" to (discountTypes?.joinToString(",") ?: "")
            )
        } else {
            null
        }

        // shouldShowPromotional records a view every time it returns true, so both this check and
        // the loop below add to the stored counts.
        if (shouldShowPromotionalContent()) {
            val params = analyticsParams
            analyticsParams = null
            if (params != null) {
                analyticsParams = params
                val promotional = globalConfigModel.orderConfirmationContent?.promotional
                if (promotional != null) {
                    for (promotionalItem in promotional) {
                        // Each match copies the original params, so only the last qualifying
                        // card's name survives; with cards A and B both shown, the value ends as
                        // B's name.
                        if (shouldShowPromotional(promotionalItem) && promotionalItem != null) {
                            val cardAnalyticsName = promotionalItem.content?.cardAnalyticsName
                            if (cardAnalyticsName != null) {
                                val mutableParams = params.toMutableMap()
                                mutableParams["cd.appMerchandisingContentViewed"] = cardAnalyticsName
                                analyticsParams = mutableParams.toMap()
                            }
                        }
                    }
                }
            }
        }

        // When analytics were skipped for a pending order, this starts a new map holding only the
        // donation key, and the later keys build on it.
        val roundupData = charityRoundupData
        if (roundupData != null) {
            val params = analyticsParams
            analyticsParams = null
            val mutableParams: MutableMap<String, String?> = params?.toMutableMap() ?: LinkedHashMap()
            // toPlainString keeps the amount free of exponent notation.
            mutableParams["cd.appCharityDonationAmount"] = roundupData.donationAmmount.toPlainString()
            analyticsParams = mutableParams.toMap()
        }

        val eldaVoAmount = order.eldaVoSavings?.amount
        // The EldaVo and MIASD keys are added only when g_2.T accepts the savings amount; each
        // block follows the same copy-and-put pattern as the donation key.
        if (eldaVoAmount != null && com.adobe.marketing.mobile.internal.util.g_2.T(eldaVoAmount)) {
            val params = analyticsParams
            analyticsParams = null
            val mutableParams: MutableMap<String, String?> = params?.toMutableMap() ?: LinkedHashMap()
            mutableParams["cd.addEldaVoDiscount"] = order.eldaVoSavings?.amount.toString()
            analyticsParams = mutableParams.toMap()
        }

        val miasdAmount = order.miasdSavings?.amount
        if (miasdAmount != null && com.adobe.marketing.mobile.internal.util.g_2.T(miasdAmount)) {
            val params = analyticsParams
            analyticsParams = null
            val mutableParams: MutableMap<String, String?> = params?.toMutableMap() ?: LinkedHashMap()
            mutableParams["cd.appMIASDSavings"] = order.miasdSavings?.amount.toString()
            analyticsParams = mutableParams.toMap()
        }

        val preferencesUtil = sharedPreferencesUtil
        val orderId = order.id
        // The survey button hides only when this order's id equals the id saved after a survey was
        // submitted; any other order shows it.
        surveyButtonVisibility.value =
            if (orderId == preferencesUtil.preferences.getString("SURVEY_SUBMITTED_ORDER_ID", "")) 8 else 0

        // For RPU orders the in-cafe card also gets the pickup image key and text before it is
        // published; other card types pass through unchanged.
        if (cartModel.orderType == OrderType.RPU) {
            val pair = getWhatsNextCard()
            val inCafeCard = pair?.second as? InCafeCardData
            if (inCafeCard != null) {
                val inCafePickUpImageKey = order.inCafePickUpImageKey
                val inCafePickUpText = order.inCafePickUpText
                inCafeCard.uniqueContent = InCafePickupCard.InCafePickupContent(inCafePickUpImageKey, inCafePickUpText)
            }
            whatsNextData.value = pair
        } else {
            whatsNextData.value = getWhatsNextCard()
        }

        val helpAction = HelpCtaAction(this)
        val statusFormatter = OrderTimeFormatter(order, helpAction)
        val orderType = order.orderType
        // Locale.getDefault() decides the casing; a missing first name gives an empty name in the
        // thanks text.
        val firstNameUpper = order.firstName?.uppercase(Locale.getDefault()) ?: ""
        val thanksMessage = StringResource(R.string.order_status_thanks, *arrayOf<Any>(firstNameUpper))
        val isDeliveryOrder = order.orderType.isDelivery
        val pickupDateTime = statusFormatter.pickupDateTime
        // Arrival text depends on the order kind: delivery shows the scheduled window, dine-in the
        // serving line unless contactless, a gift-card-only cart nothing, and every other order
        // the ready date and time.
        val arrivingText = if (isDeliveryOrder) {
            val endInterval = order.dates?.endInterval
            // Missing times count as hour 0, that is morning. When the pickup time and the window
            // end are both before noon or both after, the start is printed as h:mm and only the
            // end goes through formatTime. For example, 10:30 to 11:15 shows the start as 10:30.
            val sameMeridiem = ((pickupDateTime?.hourOfDay ?: 0) < 12) == ((endInterval?.hourOfDay ?: 0) < 12)
            val startInterval = order.dates?.startInterval
            val startText = if (sameMeridiem) {
                if (startInterval != null) {
                    val formatter = statusFormatter.formatter("h:mm")
                    // A formatter failure degrades to an empty string instead of failing
                    // construction.
                    try {
                        formatter.print(startInterval)
                    } catch (e: Exception) {
                        ""
                    }
                } else {
                    null
                }
            } else {
                statusFormatter.formatTime(startInterval)
            }
            val dateText = if (pickupDateTime != null) {
                val formatter = statusFormatter.formatter("EEEE, MMMM d")
                try {
                    formatter.print(pickupDateTime)
                } catch (e: Exception) {
                    ""
                }
            } else {
                null
            }
            val endText = statusFormatter.formatTime(endInterval)
            StringResource(
                R.string.order_status_delivery_scheduled,
                *arrayOf<Any>(dateText ?: "", startText ?: "", endText ?: "")
            )
        } else if (order.orderType.isDineIn) {
            if (order.isContactlessDineIn) {
                StringResource(R.string.empty)
            } else {
                StringResource(R.string.order_status_we_will_serve)
            }
        } else if (order.isGiftCardOnlyCart) {
            StringResource(R.string.empty)
        } else {
            val dateText = if (pickupDateTime != null) {
                val formatter = statusFormatter.formatter("EEEE, MMMM d")
                try {
                    formatter.print(pickupDateTime)
                } catch (e: Exception) {
                    ""
                }
            } else {
                null
            }
            val timeText = statusFormatter.formatTime(pickupDateTime)
            StringResource(R.string.order_status_will_be_ready, *arrayOf<Any>(dateText ?: "", timeText ?: ""))
        }

        // Exactly one item picks the singular resource; zero or several pick the plural one.
        val totalPrice = if (order.isGiftCardOnlyCart) {
            StringResource(R.string.empty)
        } else if (order.itemCount == 1) {
            StringResource(R.string.order_status_item_price, *arrayOf<Any>(order.itemCount, order.totalPrice))
        } else {
            StringResource(R.string.order_status_items_price, *arrayOf<Any>(order.itemCount, order.totalPrice))
        }

        orderStatusState.value = OrderStatusState(orderType, thanksMessage, arrivingText, totalPrice, helpAction)

        // The status refresh runs in viewModelScope, so it is cancelled when this ViewModel is
        // cleared. It starts once this constructor is done: a status that answers at once updates
        // uiState, which is assigned further down.
        if (globalConfigModel.isOrderStatusTrackerEnabled() && order.isInCafePickup()) {
            viewModelScope.launch(kotlinx.coroutines.Dispatchers.Main) {
                // The poll uses order id 0 when the order has none, and ignores any emission that
                // is not an OrderStatus.
                accountRepository.pollOrderStatus(order.orderId ?: 0L, order.fulfillmentTimeMillis).collect { status ->
                    if (status is OrderStatus) uiState.update { it.copy(orderStatus = getOrderStatusItem(status)) }
                }
            }
        }

        val orderFulfillmentTime = order.orderFulfillmentTime
        // The Joda DateTime constructor takes orderFulfillmentTime as epoch milliseconds; a
        // missing value gives the recovery helper no time.
        val fulfillmentDateTime = if (orderFulfillmentTime != null) DateTime(orderFulfillmentTime.toLong()) else null
        // The survey action writes navigationEvents, which is assigned only a few lines below. It
        // must not fire while this constructor is still running.
        recoveryHelper = OrderRecoveryViewModel(order.firstName, globalConfigModel, fulfillmentDateTime, SurveyNavigationAction(this))
        recoveryState = recoveryHelper.uiState
        recoveryEvents = recoveryHelper.events
        navigationEvents = MutableLiveData()
        isSurveyAvailable = MutableLiveData(false)
        manageSubscriptionsSection = ManageSubscriptionsSectionState(ManageSubscriptionsAction(this))
        snackbarMessage = MutableLiveData()
        viewCallbacks = OrderConfirmationItemImpl(this)
        errorMessage = MutableLiveData()
        backPressedCallback = androidx.activity.compose.b_2(this, 6)
        closeAction = NavigationCallback(this, 0)
        analyticsSession = SingleLiveEvent()

        val geofencedCafeIds = sharedPreferencesUtil.getGeofencedCafeIds()
        val cafeId = order.cafeId
        // Opens on tab 1, how to pick up, only when the order's cafe is in the stored geofenced
        // set and the order is within its window; otherwise it opens on tab 0, cafe details.
        val selectedTab = if (geofencedCafeIds.contains(cafeId?.toString()) && order.isWithinWindow()) 1 else 0
        val tabs = listOf(
            StringResource(R.string.cafe_details_tab),
            StringResource(R.string.how_to_pickup_tab)
        )

        val navBarFormatter = OrderTimeFormatter(order, helpAction)
        val isAsapOrder = CartHelper.isAsap(cartModel)
        val navBarTime = navBarFormatter.formattedTime
        // ASAP orders show only the formatted time. Later orders also show a short month-and-day
        // date, which is empty if it fails to format.
        val navBarTitle = if (isAsapOrder) {
            StringResource(R.string.asap_order_confirmation_navbar, *arrayOf<Any>(navBarTime))
        } else {
            val navBarDate = navBarFormatter.pickupDateTime
            val dateText = if (navBarDate != null) {
                val formatter = navBarFormatter.formatter("MMM d")
                try {
                    formatter.print(navBarDate)
                } catch (e: Exception) {
                    ""
                }
            } else {
                null
            }
            StringResource(R.string.later_order_confirmation_navbar, *arrayOf<Any>(dateText ?: "", navBarTime))
        }

        val cafeName = order.cafeName
        val fullCafeAddress = order.getFullCafeAddress()
        val cafeDetailsImageKey = order.cafeDetailsImageKey
        // Without an image key the image gets Uri.EMPTY.
        val cafeFrontageUri = cafeDetailsImageKey?.let { ImageLoader.buildUri(it, imageLoader.getImageBaseUrl(), ".png") } ?: Uri.EMPTY
        val cafeImage = ImageModel(cafeFrontageUri, "cafe image", R.drawable.cafe_frontage)

        val pageContent = getOrderConfirmationPageContent()
        // Pickup text prefers the cafe's cached orderflow page content and falls back to the
        // config's inCafe leftText; no row is built when both are missing.
        val pickupText = pageContent?.text ?: globalConfigModel.orderConfirmationContent?.inCafe?.leftText
        val pickupRow = if (pickupText != null) InCafeInfoRow(pickupText, R.drawable.ic_bag, true) else null

        // getComponentToShow picks the self-serve component from the order's self-serve and food
        // item counts.
        val selfServeText = globalConfigModel.orderConfirmationContent?.inCafe?.selfServeComponents
            ?.getComponentToShow(order.selfServeCount, order.foodItemCount)?.text
        val selfServeRow = if (selfServeText != null) InCafeInfoRow(selfServeText, R.drawable.ic_beverages, true) else null

        val card = eGiftCard
        val eGiftBody = card?.body
        // The e-gift row is visible only when the cart has an e-gift card, and the bonus row only
        // with a bonus gift card. The filter below keeps the text of visible rows only.
        val eGiftRow = if (eGiftBody != null) {
            val urlRedirects = globalConfigModel.urlRedirects
            val bodyText = eGiftBody.formatWithArg(urlRedirects?.egiftFAQ)
            InCafeInfoRow(bodyText, R.drawable.ic_payment_gift_card, CartHelper.hasEGiftCard(cartModel))
        } else {
            null
        }

        val bonusMessage = card?.bonusMessage
        val bonusRow = if (bonusMessage != null) {
            val bonusText = String.format(bonusMessage, customerEmail)
            InCafeInfoRow(bonusText, R.drawable.ic_payment_gift_card, CartHelper.hasBonusGiftCard(cartModel))
        } else {
            null
        }

        val infoRows = listOfNotNull(pickupRow, selfServeRow, eGiftRow, bonusRow)
        val inCafePickUpImageKey = order.inCafePickUpImageKey
        val inCafePickUpImage = inCafePickUpImageKey?.let { imageLoader.buildImageUri(it, imageLoader.pickUpInCafeImageUri) } ?: Uri.EMPTY
        val pickupImage = ImageModel(inCafePickUpImage, "cafe pickup image", R.drawable.incafe_pickup)
        val inCafeInfo = InCafeInfoSection(infoRows.filter { it.isVisible }.map { it.text }, pickupImage)

        val displayInfo = order.displayInfo
        // Order details exist only when the order has display info; otherwise the state's
        // orderDetailsState is null.
        val orderDetails = if (displayInfo != null) {
            val isSignedIn = telnetoAccountManager.isSignedIn()
            val cart = cartModel
            // Points earned is set only for positive potential points with points config present.
            // The guest text gets the bolded count, for example <b>120 points</b>.
            val pointsEarned = if (CartHelper.getPotentialPoints(cart) > 0) {
                val potentialPoints = cart.globalConfig.pointsContent?.potentialPoints
                if (potentialPoints != null) {
                    val pointsImage = CartHelper.getPointsImage(cart)
                    val pointsText = potentialPoints.guestPotentialPoints
                        .formatWith("<b>" + CartHelper.getPotentialPoints(cart) + " points</b>")
                    PointsEarnedModel(pointsImage, StringResource(pointsText), CartHelper.getPotentialPoints(cart))
                } else {
                    null
                }
            } else {
                null
            }
            val pointsSummary = getPointsSummary()
            val detailsOrderId = order.id
            val utensilsText = if (cartModel.cutleryEnabled) {
                StringResource(R.string.order_confirmation_include_utensils)
            } else {
                StringResource(R.string.order_confirmation_no_utensils)
            }
            OrderDetailsModel(displayInfo, isSignedIn, false, pointsEarned, pointsSummary, detailsOrderId, utensilsText)
        } else {
            null
        }

        // The e-gift section is always built, with empty templates standing in when eGift2 content
        // is missing.
        val eGiftTitle = card?.title ?: ""
        val eGiftSubtitle = String.format(card?.subTitle ?: "", customerFirstName, customerEmail)
        val urlRedirects = globalConfigModel.urlRedirects
        val eGiftBodyText = String.format(card?.body ?: "", urlRedirects?.egiftFAQ)
        val eGiftBonusText = String.format(card?.bonusMessage ?: "", customerEmail)
        val eGiftSection = EGiftCardSection(
            eGiftTitle,
            eGiftSubtitle,
            eGiftBodyText,
            eGiftBonusText,
            CartHelper.isGiftCardOnlyCart(cartModel),
            CartHelper.hasBonusGiftCard(cartModel)
        )
        val doneAction = BackPressAction(this)
        // The header starts in the Initial status until the poll or OrderStateCollector replaces
        // it.
        val orderStatusItem = getOrderStatusItem(OrderStatus.Initial)
        uiState = MutableStateFlow(
            OrderConfirmationState(
                selectedTab,
                tabs,
                navBarTitle,
                cafeName,
                fullCafeAddress,
                cafeImage,
                inCafeInfo,
                orderDetails,
                eGiftSection,
                doneAction,
                orderStatusItem
            )
        )
    }

    /**
     * Records the notification in the pending store, marks the order notified and rebuilds the
     * card. With allowUserInitiatedNotify already off, the curbside flow then reaches the arrival
     * confirmation card.
     */
    fun markPickupNotified() {
        val store = PendingOrderStore()
        store.notifyOrderUser(order)
        order.isNotified = true
        whatsNextData.value = getWhatsNextCard()
    }

    /**
     * In-cafe, curbside, drive-thru and contactless dine-in orders get the how-to-pickup title;
     * all others, such as delivery and regular dine-in, get what's next.
     */
    fun getPickupTitle(): StringResource {
        if (!order.isInCafePickup() && !order.isCurbsidePickUp() && !order.isDriveThruPickUp() && !order.isContactlessDineIn) {
            return StringResource(R.string.whats_next)
        }
        return StringResource(R.string.how_to_pickup)
    }

    /**
     * The geo URI carries only a query of address, city and state with no coordinates, and the
     * intent is limited to the Google Maps package.
     */
    fun getMapsIntent(): Intent {
        val address = order.cafeAddress ?: ""
        val city = order.cafeCity ?: ""
        val state = order.cafeState ?: ""
        val intent = Intent("android.intent.action.VIEW", Uri.parse("geo:0,0?q=" + Uri.encode("$address,$city $state")))
        intent.setPackage("com.google.android.apps.maps")
        return intent
    }

    /**
     * Null unless the order has a gift card and the config has eGift content. The subtitle's email
     * comes from the session, then the cart customer, then an empty string.
     */
    fun getEGiftCardData(): EGiftCardData? {
        if (order.hasGiftCardInCart) {
            val eGift = globalConfigModel.orderConfirmationContent?.eGift
            if (eGift != null) {
                val email: Any = telnetoAccountManager.session.getEmail()
                    ?: cartModel.customer?.email
                    ?: ""
                return EGiftCardData(
                    StringResource(eGift.title),
                    StringResource(eGift.subTitle, email),
                    StringResource(eGift.body)
                )
            }
        }
        return null
    }

    /**
     * Delivery orders check the delivery recovery flag and all others the non-delivery flag. With
     * recovery on, the request runs in viewModelScope and nothing else happens. Otherwise the tap
     * is logged and the help screen is opened through postValue, which may be called off the main
     * thread.
     */
    fun onNeedHelpClicked() {
        val orderType = order.orderType
        val recovery = recoveryHelper
        val recoveryConfig = globalConfigModel
        val digitalRecoveryEnabled = if (orderType == OrderType.DELIVERY) {
            recoveryConfig.isDeliveryDigitalRecoveryEnabled()
        } else {
            recoveryConfig.isNonDeliveryDigitalRecoveryEnabled()
        }
        if (digitalRecoveryEnabled) {
            viewModelScope.launch {
                recovery.requestRecovery()
            }
            return
        }
        val analytics = orderConfirmationAnalytics
        val cart = analytics.cartModel
        val helpAttributes = mutableMapOf("cd.appCafeId" to cart.cafeId.toString())
        val cartOrderType = cart.orderType
        if (cartOrderType != null) {
            helpAttributes["cd.appOrderType"] = cartOrderType.displayName
        }
        analytics.analytics.sendEvent("Need Help Button Tap", helpAttributes)
        val cafePhoneNumber = order.cafePhoneNumber ?: ""
        val extras = mutableMapOf(
            "CAFE_ADDRESS" to order.getFullCafeAddress(),
            "CAFE_PHONE_NUMBER" to cafePhoneNumber,
            "CAFE_ID" to order.cafeId.toString(),
            "ORDER_TYPE" to order.orderType.toString()
        )
        navigationEvents.postValue(NavigationData(OrderHelpActivity::class.java, extras = extras))
        helpLoadingState.postValue(false)
    }

    /**
     * Always looks up the in-cafe pickup tracker states. A missing state yields an empty headline
     * and body, and the body is formatted with the customer's first name and email.
     */
    fun getOrderStatusItem(orderStatus: OrderStatus): OrderStatusItem {
        val trackerState = globalConfigModel.orderConfirmationContent?.orderConfirmationTrackerStates?.getTrackerState(
            OrderConfirmationContent.DestinationType.IN_CAFE_PICK_UP,
            OrderStatusMapper.toTrackerStatus(orderStatus)
        )
        val headline = trackerState?.headline ?: ""
        val bodyCopy = trackerState?.bodyCopy ?: ""
        return OrderStatusItem(OrderStatusMapper.toProgress(orderStatus), headline, bodyCopy.formatWith(customerFirstName, customerEmail), orderStatus)
    }

    /** The header for a tracker [variant] (as OrderStateCollector receives it), through its tracker status. */
    fun buildTrackerState(variant: SealedVariant): OrderStatusItem =
        getOrderStatusItem(
            when (variant.toOrderStatus()) {
                // Any tracker status other than these three maps to InPrep.
                OrderConfirmationContent.OrderStatus.PAST_FULFILLMENT_TIME -> OrderStatus.Late
                OrderConfirmationContent.OrderStatus.READY -> OrderStatus.Ready
                OrderConfirmationContent.OrderStatus.RECEIVED -> OrderStatus.Received
                else -> OrderStatus.InPrep
            }
        )

    /**
     * Null when the cafe's hours are not in the repository cache or carry no confirmation page for
     * this order type.
     */
    fun getOrderConfirmationPageContent(): OrderConfirmationPage.Content? {
        val cafeHours = cafeSearchAndHoursRepository.hoursCache
        val response: CafeHoursResponse? = cafeHours[order.cafeId]
        return response?.orderflowContent?.findOrderConfirmationPage(order.orderType)?.content
    }

    /**
     * Null when there is no potential points config or getSavingsMessage gives no message.
     */
    fun getPointsSummary(): PointsSummaryModel? {
        val cart = cartModel
        val potentialPoints = cart.globalConfig.pointsContent?.potentialPoints
        val savingsMessage = if (potentialPoints != null) {
            CartHelper.getSavingsMessage(
                cart,
                potentialPoints.totalAmountPointsSaved,
                potentialPoints.totalPointsEarned,
                potentialPoints.totalAmountSaved
            )
        } else {
            null
        }
        return savingsMessage?.let { CartHelper.toPointsSummary(cart, it) }
    }

    /**
     * any stops at the first card that qualifies, so only cards up to that one are checked and
     * counted.
     */
    fun shouldShowPromotionalContent(): Boolean {
        val promotional = globalConfigModel.orderConfirmationContent?.promotional
        if (promotional != null) {
            return promotional.any { shouldShowPromotional(it) }
        }
        return false
    }

    /**
     * When not launched from the home screen, the order's message is posted in green; a missing
     * message still posts the pair, with null text.
     */
    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        if (!launchingFromHomeScreen) {
            val orderMessage = order.orderMessage
            val message = if (orderMessage != null) StringResource(orderMessage) else null
            snackbarMessage.value = Pair(SnackbarStyle.TELNETO_GREEN, message)
        }
    }

    /**
     * Checks run in a fixed order and the first match wins: dine-in, delivery, drive-thru,
     * curbside, gift-card only, then in-cafe pickup for everything else.
     */
    fun getWhatsNextCard(): Pair<ResultHandler, WhatsNextCard.WhatsNextCardData>? {
        if (order.orderType.isDineIn) {
            val dineIn = globalConfigModel.orderConfirmationContent?.dineIn
            val contactlessDineIn = globalConfigModel.orderConfirmationContent?.contactlessDineIn
            // Contactless dine-in uses the submit headline; regular dine-in formats the headline
            // with the table number.
            val headline = if (order.isContactlessDineIn) {
                contactlessDineIn?.orderSubmitHeadline ?: ""
            } else {
                dineIn?.headlineText?.formatWithArg(order.tableNumber) ?: ""
            }
            // Only contactless dine-in with its config present gets a body.
            val body = if (!order.isContactlessDineIn || contactlessDineIn == null) {
                ""
            } else {
                contactlessDineIn.orderSubmitBody ?: ""
            }
            val pickupTitle = getPickupTitle()
            val pickupHeader = buildPickupHeader(R.string.dine_in_at)
            val eGiftCardData = getEGiftCardData()
            return Pair(ResultHandler.DINE_IN, DineInCardData(pickupTitle, headline, pickupHeader, body, eGiftCardData))
        }
        if (order.orderType.isDelivery) {
            val delivery = globalConfigModel.orderConfirmationContent?.delivery
            val headlineText = delivery?.headlineText
            val cafeName = order.cafeName
            val cafeAddress = order.cafeAddress
            val cafeCallback = FulfillmentClickListener(this, 4)
            val firstName = order.firstName
            var lastInitial = ""
            val lastName = order.lastName
            // A non-blank last name adds a space, its first letter and a period after the first
            // name; a blank one adds nothing.
            if (lastName != null && !lastName.isBlank()) {
                lastInitial = " " + order.lastName?.first().toString() + "."
            }
            val customerName = firstName + lastInitial
            val deliveryAddress = order.deliveryAddress
            // Code 6 falls to FulfillmentClickListener's delivery-details fetch.
            val trackingCallback = FulfillmentClickListener(this, 6)
            // The tracking and no-tracking views are exact opposites: tracking support gives 0 and
            // 8, no support gives 8 and 0.
            val trackingVisibility = if (order.supportsTracking) 0 else 8
            val noTrackingVisibility = if (!order.supportsTracking) 0 else 8
            val trackingDisclaimer = if (order.supportsTracking) {
                StringResource(R.string.track_order_disclaimer)
            } else {
                null
            }
            val trackingDisclaimerVisibility = if (order.supportsTracking) 0 else 8
            val doordashDisclaimer = if (order.isDoordashEnabled) {
                StringResource(R.string.doordash_disclaimer)
            } else {
                null
            }
            val doordashDisclaimerCheck = if (order.isDoordashEnabled) {
                StringResource(R.string.doordash_disclaimer)
            } else {
                null
            }
            val doordashVisibility = if (doordashDisclaimerCheck != null) 0 else 8
            val eGiftCardData = getEGiftCardData()
            return Pair(
                ResultHandler.DELIVERY,
                DeliveryConfirmationData(
                    delivery,
                    headlineText,
                    cafeName,
                    cafeAddress,
                    cafeCallback,
                    customerName,
                    deliveryAddress,
                    trackingCallback,
                    trackingVisibility,
                    noTrackingVisibility,
                    trackingDisclaimer,
                    trackingDisclaimerVisibility,
                    doordashDisclaimer,
                    doordashVisibility,
                    eGiftCardData
                )
            )
        }
        if (order.isDriveThruPickUp()) {
            val pickupTitle = getPickupTitle()
            val driveThru = globalConfigModel.orderConfirmationContent?.driveThru
            val pickupHeader = buildPickupHeader(
                if (com.adobe.marketing.mobile.internal.util.h_2.R(cartModel.cafeSession.currentCafe)) {
                    R.string.mobile_drive_thru_pick_up_at
                } else {
                    R.string.drive_thru_pick_up_at
                }
            )
            val eGiftCardData = getEGiftCardData()
            val cafe = cartModel.cafeSession.cafe
            // A missing cafe counts as having no drive-thru pickup type, and tracking is shown
            // only for ASAP orders.
            val driveThruPickupType = if (cafe != null) cafe.driveThruPickupType else DriveThruPickupType.NONE
            val showTracking = CartHelper.isAsap(cartModel)
            return Pair(
                ResultHandler.DRIVE_THRU,
                DriveThruConfirmationData(pickupTitle, driveThru, pickupHeader, eGiftCardData, driveThruPickupType, showTracking)
            )
        }
        if (order.isCurbsidePickUp()) {
            if (order.allowUserInitiatedNotify) {
                val pickupTitle = getPickupTitle()
                val curbside = globalConfigModel.orderConfirmationContent?.curbside
                val imHereCallback = FulfillmentClickListener(this, 1)
                val pickupHeader = buildPickupHeader(R.string.curbside_pick_up_at)
                val eGiftCardData = getEGiftCardData()
                return Pair(ResultHandler.IM_HERE, CurbsideCardData(pickupTitle, curbside, imHereCallback, pickupHeader, eGiftCardData))
            }
            if (!order.isNotified && order.hasParkingSpots) {
                val submitCallback = FulfillmentClickListener(this, 3)
                val skipCallback = FulfillmentClickListener(this, 2)
                val spotSelectedCallback = ViewModelCallback(this, 26)
                val parkingSpotContent = globalConfigModel.orderConfirmationContent?.parkingSpot
                val hasParkingSpot = order.parkingSpot != null
                // There are nine fixed spots, 1 to 9. Only the one equal to the order's
                // parkingSpot uses the selected icon, so spot 3 marks the third entry.
                val spotOptions = (1..9).map { spotNumber ->
                    val spotLabel = spotNumber.toString()
                    val parkingSpot = order.parkingSpot
                    val icon = if (parkingSpot == null || parkingSpot != spotNumber) {
                        R.drawable.circle_number_unselected
                    } else {
                        R.drawable.circle_number_selected
                    }
                    ParkingSpotOption(spotLabel, icon)
                }
                val pickupHeader = buildPickupHeader(R.string.curbside_pick_up_at)
                val eGiftCardData = getEGiftCardData()
                return Pair(
                    ResultHandler.PARKING_SPOT,
                    ParkingSpotCardData(
                        parkingSpotContent,
                        submitCallback,
                        skipCallback,
                        spotSelectedCallback,
                        hasParkingSpot,
                        ArrayList(spotOptions),
                        pickupHeader,
                        eGiftCardData
                    )
                )
            }
            val pickupTitle = getPickupTitle()
            val arrivalConfirmation = globalConfigModel.orderConfirmationContent?.arrivalConfirmation
            // With a chosen spot the arrival text is formatted with its number; without one the
            // no-spot text is used.
            val arrivalText = if (order.parkingSpot != null) {
                globalConfigModel.orderConfirmationContent?.arrivalConfirmation?.parkingSpotText
                    ?.formatWithArg(order.parkingSpot)
            } else {
                globalConfigModel.orderConfirmationContent?.arrivalConfirmation?.noParkingSpotText
            }
            val pickupHeader = buildPickupHeader(R.string.curbside_pick_up_at)
            val eGiftCardData = getEGiftCardData()
            return Pair(
                ResultHandler.CURBSIDE_NOTIFIED,
                ArrivalConfirmationData(pickupTitle, arrivalConfirmation, arrivalText, pickupHeader, eGiftCardData)
            )
        }
        if (order.isGiftCardOnlyCart) {
            // A gift-card-only cart returns null when there is no eGift content, which leaves
            // whatsNextData empty.
            if (getEGiftCardData() != null) {
                val eGiftCardData = getEGiftCardData()
                return Pair(ResultHandler.GIFTCARD_ONLY, eGiftCardData as WhatsNextCard.WhatsNextCardData)
            }
            return null
        }
        val pickupTitle = getPickupTitle()
        val cart = cartModel
        // A self-serve item counts only if the config's second vertical component, index 1, exists
        // and has selfServe true; with fewer than two components none count.
        val hasSelfServeItem = CartHelper.getCartItems(cart).any { item ->
            val optSet = cart.cartEvents.findOptSet(item.itemId)
            optSet != null && optSet.isSelfService &&
                globalConfigModel.orderConfirmationContent?.inCafe?.verticalComponents?.getOrNull(1)?.selfServe == true
        }
        val selfServeCount = CartHelper.getSelfServeItemCount(cartModel)
        // Example: 5 items with 2 self-serve give a food count of 3.
        val otherItemCount = CartHelper.getItemCount(cartModel) - CartHelper.getSelfServeItemCount(cartModel)
        val pageContent = getOrderConfirmationPageContent()
        val inCafe = globalConfigModel.orderConfirmationContent?.inCafe
        val pickupHeader = buildPickupHeader(R.string.in_cafe_pick_up_at)
        val eGiftCardData = getEGiftCardData()
        return Pair(
            ResultHandler.IN_CAFE,
            InCafeCardData(pickupTitle, hasSelfServeItem, selfServeCount, otherItemCount, pageContent, inCafe, pickupHeader, eGiftCardData)
        )
    }

    fun onDoneClicked() {
        // Clears the spot and sets the stored upsell drawer dismissal back to false.
        order.parkingSpot = null
        val editor = sharedPreferencesUtil.preferences.edit()
        editor.putBoolean("HAS_DISMISSED_UPSELL_DRAWER", false)
        editor.apply()
        val geofencedCafeIds = sharedPreferencesUtil.getGeofencedCafeIds()
        val isGeofencedCafe = geofencedCafeIds.contains(order.cafeId?.toString())
        val shouldNotifyCafe = !order.isNotified && isGeofencedCafe
        if (order.isCurbsidePickUp() && !order.allowUserInitiatedNotify && shouldNotifyCafe) {
            order.allowUserInitiatedNotify = true
            PendingOrderStore().notifyOrderUser(order)
            order.isNotified = true
        }
        // The order is saved into the pending store under its id before cartModel.clearCart() runs.
        val store = PendingOrderStore()
        val orders = store.loadOrders()
        orders[order.id] = order
        store.saveOrders(orders)
        cartModel.clearCart()
        cartModel.pendingMessage = null
        // From the home screen this only signals analyticsSession; otherwise it navigates to
        // HomeActivity in a new, cleared task.
        if (launchingFromHomeScreen) {
            analyticsSession.emitSignal()
            return
        }
        // Resolves the home router before navigating back to the home screen
        FeatureRouter.get() as HomeRouter
        navigationEvents.value = NavigationData(
            HomeActivity::class.java,
            Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        )
    }

    /**
     * Every pickup header wires code 4 to calling the cafe and code 0 to directions.
     */
    private fun buildPickupHeader(idx: Int) =
        HowToPickUpHeader(StringResource(idx), order.cafeName, FulfillmentClickListener(this, 4), FulfillmentClickListener(this, 0))

    /**
     * The order id goes in as a serializable extra. The other extras come from a function of the
     * context, which is called only when the navigation needs them.
     */
    fun openSurvey(rating: Int) {
        val surveyCallback = androidx.compose.foundation.lazy.a0_2(rating, this, 7)
        val extras = mutableMapOf<String, java.io.Serializable>("ORDER_ID" to order.id)
        @Suppress("UNCHECKED_CAST")
        navigationEvents.value = NavigationData(SurveyActivity::class.java, null, { context: Context -> surveyCallback(context) as Map<String, android.os.Parcelable> }, null, mutableMapOf(), extras)
    }

    /**
     * OrderConfirmationCallback calls this after launching a navigation, so these events are not
     * delivered twice.
     */
    fun resetEvents() {
        errorMessage.value = null
        navigationEvents.value = null
        snackbarMessage.value = null
    }

    fun shouldShowPromotional(promotional: OrderConfirmationContent.Promotional?): Boolean {
        if (promotional == null) {
            return false
        }
        val preferencesUtil = sharedPreferencesUtil
        val contentId = promotional.content?.id
        // A card without a content id counts as never viewed.
        val viewCount = if (contentId != null) {
            preferencesUtil.getPromoCardViewCountMap()?.get(contentId) ?: 0
        } else {
            0
        }
        val maxNumberOfViews = promotional.maxNumberOfViews
        // Example: a limit of 3 with 2 views passes and raises the count to 3, so the next check
        // fails. A card with no limit always passes.
        val underViewLimit = maxNumberOfViews == null || maxNumberOfViews > viewCount

        val showForOrderTypes = promotional.showForOrderTypes
        // An empty or missing type list matches every order. If the list includes RPU, any type in
        // RPU's relevantOrderTypes also matches. Otherwise the cart's order type, or the order's
        // when the cart has none, must be listed directly.
        val matchesOrderType = if (showForOrderTypes == null || showForOrderTypes.isEmpty()) {
            true
        } else {
            val includesRpu = promotional.showForOrderTypes?.contains(OrderType.RPU) == true
            if (includesRpu &&
                OrderType.RPU.relevantOrderTypes.contains(cartModel.orderType?.toString() ?: order.orderType.toString())
            ) {
                true
            } else {
                promotional.showForOrderTypes?.contains(cartModel.orderType ?: order.orderType) == true
            }
        }

        // The location, sign-in and subscription rules apply only when their setting is true.
        val locationAllowed = if (promotional.locationPermissionRequired == true) {
            locationProvider.hasLocationPermission()
        } else {
            true
        }
        val signedInAllowed = if (promotional.showForSignedInUser == true) telnetoAccountManager.isSignedIn() else true
        val subscriberAllowed = if (promotional.showForSubscriber == true) subscriptionsModel.isSubscribed() else true

        val effectiveRange = promotional.effectiveRange
        // With a range, both dates must be present and parse, with the end after now and the start
        // before now; a missing or unparsable date hides the card. A card with no range always
        // passes.
        val inEffectiveRange = if (effectiveRange != null) {
            val endDate = effectiveRange.endDate
            val notEnded = endDate != null &&
                coil.util.k_2.F(endDate, "yyyy-MM-dd'T'HH:mm:ssZZ")?.isAfterNow == true
            if (notEnded) {
                val startDate = effectiveRange.startDate
                startDate != null && coil.util.k_2.F(startDate, "yyyy-MM-dd'T'HH:mm:ssZZ")?.isBeforeNow == true
            } else {
                false
            }
        } else {
            true
        }

        val shouldShow = underViewLimit && matchesOrderType && locationAllowed && signedInAllowed &&
            subscriberAllowed && inEffectiveRange
        // A shown card with a content id adds one to its count in the JSON map stored under
        // PromoCardViewCountMap.
        if (shouldShow) {
            val countsUtil = sharedPreferencesUtil
            val promoId = promotional.content?.id
            if (promoId != null) {
                val viewCounts = countsUtil.getPromoCardViewCountMap() ?: LinkedHashMap()
                val currentCount = viewCounts[promoId]
                viewCounts[promoId] = if (currentCount != null) currentCount + 1 else 1
                val json = countsUtil.gson.toJson(viewCounts, Map::class.java)
                countsUtil.preferences.edit().putString("PromoCardViewCountMap", json).apply()
            }
        }
        return shouldShow
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        // Runs once per instance: RPU orders send the pending message through the global snackbar
        // in the light style, and other orders post it to snackbarMessage in green.
        if (!hasHandledResume) {
            val message = cartModel.pendingMessage
            if (message != null) {
                if (cartModel.orderType == OrderType.RPU) {
                    GlobalSnackbarManager.sendSnackbar(SnackbarData2(StringResource(message), SnackbarStyle.LIGHT))
                } else {
                    snackbarMessage.value = Pair(SnackbarStyle.TELNETO_GREEN, StringResource(message))
                }
            }
            hasHandledResume = true
        }
    }
}
