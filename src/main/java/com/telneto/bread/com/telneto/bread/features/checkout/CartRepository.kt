/*
 * Runs checkout for the current cart as a chain of suspend steps. refreshCart reloads the cart and
 * hands off to validateAndSubmit, which checks schedules, stock and cart errors, then copies
 * contact, loyalty and tip data into the cart. It then calls updateCart, which posts the cart,
 * checks payment coverage in getUpdateStatus and, if nothing blocks, has submitPayment build a
 * PaymentRequest from the offer's payment cards and the guest's location and send it. A step that
 * fails or finishes emits one value on results and ends the chain, so a caller should collect
 * results before starting a step. Cart and payment state lives in cartModel and is changed in
 * place as the chain runs.
 */
package com.telneto.bread.com.telneto.bread.features.checkout

import org.joda.time.DateTime
import app.auth2.AuthManager
import android.content.Context
import app.availability.CartAvailabilityManager
import app.availability.OrderPaymentDetails
import app.payment2.CardFormatter
import com.adobe.marketing.mobile.internal.util.i_2
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.wallet.PaymentData
import com.google.common.base.CharMatcher
import com.telneto.bread.common.composables.managers.NetworkManager
import com.telneto.bread.common.error.TelnetoException
import com.telneto.bread.common.managers.radar.GuestArrivalData
import com.telneto.bread.common.managers.radar.TelnetoRadarReceiver
import com.telneto.bread.common.models.CampusCard
import com.telneto.bread.common.models.CreditCard
import com.telneto.bread.common.models.Customer
import com.telneto.bread.common.models.GiftCard
import com.telneto.bread.common.models.OrderType
import com.telneto.bread.common.models.Payment
import com.telneto.bread.common.models.PaymentCard
import com.telneto.bread.common.models.PaymentRequest
import com.telneto.bread.common.models.PaymentSummary
import com.telneto.bread.common.models.Slot
import com.telneto.bread.common.models.Token
import com.telneto.bread.common.utils.LocationProvider
import com.telneto.bread.common.utils.RsaEncryptor
import com.telneto.bread.common.utils.SharedPreferencesHelper
import com.telneto.bread.features.cart.CartRepository as CartManager
import com.telneto.bread.network.services.CartService
import com.telneto.bread.network.services.OrderService
import com.telneto.bread.network.services.PayPalService
import com.telneto.bread.network.utils.GlobalConfigModel
import com.telneto.bread.order.CafeSelectionManager
import com.telneto.bread.order.OrderCartManager
import com.telneto.bread.order.OrderScheduleRepository
import com.telneto.bread.order.repository.OrderHistoryRepository
import com.telneto.bread.payments.PaymentMethodsManager
import contactinfo.ContactInfoSource
import app.messages.ApiErrorMapper
import java.math.BigDecimal
import javax.inject.Inject
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import app.cart.utils.getCartItems2
import app.cart.utils.contactPhone
import ordering.tip
import org.json.JSONObject
import app.cart.chase.ChaseEnabledChecker

/**
 * Cart and payment state is read from and written to the injected managers, mainly cartModel, and
 * the static ContactInfoSource; the class itself keeps only its coroutine scope, NetworkManager
 * and result flow.
 */
class CartRepository @Inject constructor(
    val context: Context,
    val globalConfigModel: GlobalConfigModel,
    private val telnetoAccountManager: AuthManager,
    private val service: PayPalService,
    val cartModel: OrderCartManager,
    val cartService: CartService,
    val orderService: OrderService,
    private val cartRepository: CartManager,
    private val schedulesAndQuantityRulesModel: OrderScheduleRepository,
    private val cartItemAvailabilityResolver: CartAvailabilityManager,
    private val googlePayConfiguration: ChaseEnabledChecker,
    private val currentCafeModel: CafeSelectionManager,
    private val paymentsModel: PaymentMethodsManager,
    private val rsaEncryption: RsaEncryptor,
    private val sharedPreferencesUtil: SharedPreferencesHelper,
    private val telnetoExceptionBuilder: ApiErrorMapper,
    private val radarManager: TelnetoRadarReceiver,
    private val locationProvider: LocationProvider,
    private val checkoutRepository: CheckoutAmountHolder,
    private val orderHistoryRepository: OrderHistoryRepository
) {

    /**
     * Runs on the IO dispatcher and backs both networkManager and the amount reset in
     * getUpdateStatus.
     */
    private val scope = CoroutineScope(Dispatchers.IO)
    val networkManager = NetworkManager(scope)

    /**
     * Typed as Any because it carries CheckoutResult values, OrderSubmitState and
     * SlotSelectionResult. A MutableSharedFlow built with no arguments has no replay or buffer, so
     * a value emitted while nothing collects is dropped.
     */
    private val mutableResults = MutableSharedFlow<Any>()
    val results = mutableResults.asSharedFlow()

    /**
     * Recomputed on each read, so with no current offer every read returns a new empty list, and
     * nothing added to that list is kept.
     */
    val paymentCards: ArrayList<PaymentCard>
        get() = cartModel.currentOffer?.paymentCards ?: arrayListOf()

    /** The guest's arrival data, without touching the special instructions. */
    suspend fun fetchGuestArrivalData(): GuestArrivalData? = fetchGuestArrival(false)

    /**
     * Returns null without location permission, on a timeout, or when the cafe has no coordinates.
     * When reportLocation is true, the outcome is also written into the cart's special
     * instructions. For example, a result with isInGeofence true stores the current cafe id, while
     * a timeout stores "Location Service Error".
     */
    private suspend fun fetchGuestArrival(reportLocation: Boolean) =
        if (locationProvider.hasAnyLocationPermission()) {
            (
                withTimeoutOrNull(3000.toDuration(DurationUnit.MILLISECONDS)) {
                    // Wrapped in a 3000 ms limit, so a slow location lookup yields null, and the
                    // caller treats that the same as a failed lookup.
                    fetchCafeDistance()
                }
            ).also {
                if (reportLocation) {
                    if (it == null) {
                        cartModel.cart?.cartSummary?.specialInstructions = "Location Service Error"
                    } else if (it.isInGeofence) {
                        cartModel.cart?.cartSummary?.specialInstructions = currentCafeModel.currentCafeId.toString()
                    } else {
                        cartModel.cart?.cartSummary?.specialInstructions = "Not in a Geofence"
                    }
                }
            }
        } else {
            if (reportLocation) {
                cartModel.cart?.cartSummary?.specialInstructions = "Location Not Shared"
            }
            null
        }

    /** The cart's minimum order amount, as the checkout sheet reads it. */
    fun getMinOrderAmount() = cartModel.minOrderAmount

    /** Writes [time] to the cart as its fulfillment time (an offered slot the guest accepts). */
    fun setFulfillmentTime(time: DateTime?) {
        cartModel.fulfillmentTime = time
    }

    /** The cart's delivery address and whether it is a delivery order. */
    fun getDeliveryAddress() = cartModel.deliveryAddress

    val isDelivery: Boolean get() = cartModel.isDelivery

    /**
     * Fills the shared contact cache from the signed-in account only when the cache is still
     * empty, so data saved earlier (for example from Google Pay) is kept. Returns null for a guest
     * who has saved nothing.
     */
    fun contactInfo(): ContactInfo? {

        if (ContactInfoSource.cachedCustomer == null && telnetoAccountManager.isLoggedIn) {
            with(telnetoAccountManager.accountStore) {
                // The account's phone number comes first, and the cart customer's number is used
                // only when the account has none.
                ContactInfoSource.ContactInfoCollector.saveContactInfo(
                    firstName = getFirstName(),
                    lastName = getLastName(),
                    contactNumber = phoneNumber() ?: cartModel.customer?.contactNumber,
                    email = getEmail(),
                    contactNumExt = null,
                )
            }
        }
        return ContactInfoSource.cachedCustomer?.run {
            ContactInfo(
                firstName = firstName,
                lastName = lastName,
                email = email,
                phoneNumber = contactNumber,
                extension = ContactInfoSource.cachedExtension
            )
        }
    }

    /**
     * When retryRequest yields no cart, the cart already held is kept and validation still runs. A
     * fresh cart with any stocked-out, unavailable or i_2.V-flagged item emits ItemUnavailable and
     * stops before validation.
     */
    suspend fun refreshCart(zipCode: String?) {
        networkManager.retryRequest {
            cartService.getCartSummary(cartModel.cartId, false).body()
        }?.also { cart ->
            cart.cartSummary?.let {
                // The server summary is set to the inverse of the local cutlery choice before the
                // cart is stored, so a later updateCart sends the guest's choice back.
                it.setCutleryOptOut(!cartModel.cutleryEnabled)
            }
            cartModel.cart = cart
            if (cartModel.hasCart && cartModel.getCartItems2().any {
                    it.isStockedOut || it.isUnavailable || i_2.V(it)
                }
            ) {
                mutableResults.emit(CheckoutResult.ItemUnavailable.INSTANCE)
                return
            }
        }
        validateAndSubmit(zipCode)
    }

    /**
     * Builds the request sent by submitPayment from buildOrderPaymentDetails. Gift cards travel as
     * encrypted gift-card entries, and the single non-gift method chosen there becomes a credit
     * card entry or a campus card.
     */
    suspend fun buildPaymentRequest(zipCode: String?): PaymentRequest {
        // Guest location is only used for non-delivery orders at cafes that prioritize by it
        val geofenceRequired =
            !cartModel.isDelivery && currentCafeModel.currentCafe?.hasFeature("prioritize-by-guest-location") == true

        // The guest-arrival lookup runs as an argument, before the details are built, so special
        // instructions are written first and its ETA and geofence result feed the details.
        val payment = buildOrderPaymentDetails(
            zipCode,
            geofenceRequired,
            fetchGuestArrival(geofenceRequired)
        )
        with(payment) {
            return PaymentRequest().apply {
                val paymentCtrl = Payment()
                val creditCards: MutableList<CreditCard> = ArrayList()
                @Suppress("UNCHECKED_CAST")
                (sideItems as ArrayList<PaymentCard>?)?.forEach { card: PaymentCard ->
                    paymentCtrl.addEncrypytedGiftCard(
                        GiftCard.withAmount(
                            card,
                            rsaEncryption
                        )
                    )
                }
                paymentCard?.let { card ->
                    val option = CreditCard.withAmount(card.amountApplied)
                    // A saved card with a non-blank token is sent as a token at sequence 1. A card
                    // without one is sent as its encrypted block instead.
                    if (card.token != null && card.token.trim().isNotEmpty()) {
                        val token = Token()
                        token.tokenValue = card.tokenValue
                        token.tokenType = card.paymentProcessor
                        token.cardType = card.creditCardType
                        token.expDate = card.expiryDate
                        token.cardHolderName = card.cardHolderName
                        token.lastFour = card.lastFour
                        token.zipCode = card.creditCardZip
                        token.cvv = this@with.name
                        option.setSequenceNum(1)
                        option.tokens = listOf(token)
                    } else {
                        option.encBlockType = card.encBlockType
                        option.setEncBlock(card.encBlock)
                    }
                    creditCards.add(option)
                }
                // Only one of paymentCard, creditCard, comment and campusCard is set by the when
                // in buildOrderPaymentDetails, so creditCards ends up with at most one entry.
                creditCard?.let {
                    creditCards.add(it)
                }
                // Here comment holds the Google Pay token saved by onGooglePayResult. It is sent
                // as a USD credit card whose encrypted block is that token, with no tokens and
                // block type GPAY.
                comment?.let {
                    creditCards.add(
                        CreditCard.withAmount(
                            amount
                        ).apply {
                            this.currencyCode = "USD"
                            tokens = null
                            setEncBlock(it)
                            encBlockType = "GPAY"
                        }
                    )
                }
                campusCard?.let {
                    paymentCtrl.campusCards = mutableListOf(it)
                }
                paymentCtrl.creditCards = creditCards
                // saveForLater holds the geofence result, and phone holds the ETA in minutes, as
                // buildOrderPaymentDetails fills them. Both stay unset when there was no arrival
                // data or no ETA was recorded.
                guestOnsite = this@with.saveForLater
                this@with.phone?.let {
                    guestETA = it
                }

                val customer: Customer

                with(telnetoAccountManager.accountStore) {
                    // A signed-out guest gets a new empty Customer, whose sms opt-in still follows
                    // the contactless setting.
                    customer = this.customer ?: Customer()
                }

                this.payment = paymentCtrl
                customer.smsOptIn = cartModel.isContactless
                setCustomer(customer)
            }
        }
    }

    /**
     * Yields null without a cafe or when its latitude or longitude is missing. Otherwise it asks
     * radarManager for arrival data for the cafe id and its coordinates.
     */
    private suspend fun fetchCafeDistance(): GuestArrivalData? =
        with(currentCafeModel) {
            val cafeId = currentCafeId
            cafe?.let {
                val lat = it.latitude?.toDouble()
                val long = it.longitude?.toDouble()
                if (lat != null && long != null) LatLng(lat, long) else null
            }?.let {
                radarManager.fetchLocation(cafeId, it)
            }
        }

    /**
     * Chooses which payment method covers what the gift cards leave unpaid. The when takes the
     * first match, in this order: Google Pay, PayPal, credit card, campus card. For example, with
     * a total of 20.00 and gift cards of 5.00 and 3.00, 12.00 is left, so Google Pay (if present)
     * is charged 12.00. If gift cards cover the whole 20.00, the Google Pay and PayPal branches
     * are skipped.
     */
    private fun buildOrderPaymentDetails(
        zipCode: String?,
        geofenceRequired: Boolean,
        guestArrival: GuestArrivalData?,
    ): OrderPaymentDetails {
        val paymentDetails = OrderPaymentDetails()

        // The ETA counts only when the cafe prioritizes by guest location, even if arrival data
        // was fetched.
        val eta = if (geofenceRequired) guestArrival?.etaMinutes else null

        val paymentCards = paymentCards

        val giftCards = paymentCards.filterTo(ArrayList()) { it.isGiftCard }
        if (giftCards.isNotEmpty()) {
            paymentDetails.sideItems = giftCards
        }

        val amountDueAfterGiftCards = cartModel.totalPrice.subtract(
            giftCards.fold(BigDecimal.valueOf(0)) { acc, giftCard ->
                acc.add(giftCard.amountApplied)
            }
        )

        val creditCard = paymentCards.firstOrNull { it.isCreditCard }
        val payPalCard = paymentCards.firstOrNull { it.isPayPal }
        val googlePayCard = paymentCards.firstOrNull { it.isGooglePay }
        val campusPay = paymentCards.firstOrNull { it.isCampusCard || it.isAAFES }

        when {
            googlePayCard != null && amountDueAfterGiftCards > BigDecimal.ZERO -> {
                // Paying by Google Pay clears the preferred saved card.
                paymentsModel.savePreferredPaymentCard(null)
                paymentDetails.comment = cartModel.pendingMessage

                paymentDetails.amount = amountDueAfterGiftCards
            }
            payPalCard != null && amountDueAfterGiftCards > BigDecimal.ZERO -> {
                val token = payPalCard.token
                val tokenType = payPalCard.tokenType
                val deviceData = payPalCard.deviceData

                // The PayPal charge is the full amount left after gift cards, sent as a single
                // token with its device data.
                paymentDetails.creditCard =
                    CreditCard.withAmount(amountDueAfterGiftCards).apply {
                        setSequenceNum(1)
                        tokens = listOf(
                            Token().apply {
                                this.tokenType = tokenType
                                tokenValue = token
                            }
                        )
                        setDeviceData(deviceData)
                    }
            }
            (creditCard?.amountApplied ?: BigDecimal.ZERO) > BigDecimal.ZERO -> {
                creditCard?.let {
                    // The card becomes the preferred payment only when a saved card has the same
                    // last four digits, so a card entered once is not stored as preferred.
                    val foundSavedCard = paymentsModel.savedPaymentMethods?.creditCards?.any { card ->
                        card.lastFour == it.lastFour
                    } == true

                    if (foundSavedCard) {
                        paymentsModel.savePreferredPaymentCard(it)
                    }

                    // A zip code given at submit replaces the card's stored billing zip.
                    if (zipCode != null) {
                        it.creditCardZip = zipCode
                    }

                    paymentDetails.paymentCard = it
                    paymentDetails.name = cartModel.currentOffer?.name
                }
            }
            (campusPay?.amountApplied ?: BigDecimal.ZERO) > BigDecimal.ZERO -> {
                // A campus card is attached only if it has a token or an encrypted block.
                // Otherwise no non-gift method is set at all.
                if (campusPay?.token != null || campusPay?.encBlock != null) {
                    paymentDetails.campusCard = campusPay?.let {
                        CampusCard(
                            it.amountApplied ?: BigDecimal.ZERO,
                            currentCafeModel.campusInformation?.name,
                            it.token,
                            it.providerName,
                            it.encBlock,
                            it.encBlockType,
                            it.tokenExpDate,
                            it.tokenPostalCode,
                        )
                    }
                }
            }
        }
        // The flag is cleared after one read, so the ETA is put into phone only on the first build
        // after items were added.
        if (cartModel.isAddingItems) {
            eta?.let {
                paymentDetails.phone = it.toString()
            }
            cartModel.isAddingItems = false
        }
        paymentDetails.saveForLater = guestArrival?.isInGeofence
        return paymentDetails
    }

    /**
     * A failed update emits GeneralError. A returned cart with no items or no summary is cleared,
     * along with the order-history cache, and emits NavigateHome. Payment is submitted only when
     * getUpdateStatus finds nothing to block it.
     */
    suspend fun updateCart(zipCode: String?) {
        val cart = (networkManager.retryRequest {
            cartService.updateCartAsync(cartModel.cartId, cartModel.cart)
        })?.body()
        val updateResult: CheckoutResult? = if (cart != null) {
            cartModel.cart = cart
            if (cartModel.run { hasCart && this.cart?.cartSummary != null }) {
                getUpdateStatus()
            } else {
                cartModel.clearCart()
                orderHistoryRepository.orderHistoryCache.clear()
                CheckoutResult.Failure.NavigateHome.INSTANCE
            }
        } else {
            CheckoutResult.GeneralError.INSTANCE
        }
        if (updateResult != null) {
            mutableResults.emit(updateResult)
        } else {
            submitPayment(zipCode)
        }
    }

    private suspend fun getUpdateStatus(): CheckoutResult? {
        // True only when the total is strictly above zero, so a free order with no payment cards
        // can still be submitted.
        val totalPositive = BigDecimal.ZERO.compareTo(cartModel.totalPrice) < 0

        if (paymentCards.isNullOrEmpty() && totalPositive) {
            return CheckoutResult.Failure.MissingPayment.INSTANCE
        }

        if (!paymentCards.isNullOrEmpty()) {
            val customerCost = cartModel.let {
                // The tip is taken out of the total before the cards' amount is resolved and is
                // passed in separately.
                CardFormatter.resolveAmount(
                    paymentCards,
                    cartModel.totalPrice.subtract(it.tip),
                    cartModel.tip
                )
            }

            // If the tip is more than the amount resolved for the customer's cards, the checkout
            // amount is reset and payment stops with TipOverflow.
            if (cartModel.tip > customerCost) {
                // The -1 and the empty callback are passed to requestAmount as given, and the
                // request runs on this class's IO scope.
                checkoutRepository.requestAmount(scope, customerCost, -1) { }
                return CheckoutResult.Failure.TipOverflow.INSTANCE
            }
        }
        return null
    }

    /**
     * Always emits exactly one OrderSubmitState. Either summary is set, or exception is non-null,
     * because a missing body or response and any thrown error all become a TelnetoException.
     * Building the request happens inside the try, so failures there, including the location wait,
     * are reported the same way.
     */
    private suspend fun submitPayment(zipCode: String?) {
        var summary: PaymentSummary? = null
        var exception: TelnetoException? = null

        try {
            networkManager.executeRequest {
                val body = buildPaymentRequest(zipCode)
                // An empty cart id is sent when no cart is held. The zip re-prompt setting and the
                // syncing state are passed on with the request.
                orderService.payAsync(cartModel.cart?.cartId ?: "", body, globalConfigModel.isZipCodeRePromptEnabled(), cartModel.syncing)
            }.also { response ->
                summary = response?.body()
                exception = if (summary != null) {
                    null
                } else if (response != null) {
                    telnetoExceptionBuilder.toTelnetoException(response)
                } else {
                    TelnetoException()
                }
            }
        } catch (t: Exception) {
            // Errors that are not TelnetoException are replaced by an empty TelnetoException, so
            // their message is not passed on.
            exception = t as? TelnetoException ?: TelnetoException()
        }
        mutableResults.emit(
            OrderSubmitState(
                summary,
                exception
            )
        )
    }

    /**
     * Keeps the Google Pay token in pendingMessage for the next payment build and saves a contact
     * name split from the shipping name. org.json's getJSONObject and getString throw when the
     * token path is missing, and nothing here catches that.
     */
    fun onGooglePayResult(data: PaymentData) {
        val paymentData = JSONObject(data.toJson())
        val tokenData =
            paymentData
                .getJSONObject("paymentMethodData")
                .getJSONObject("tokenizationData")
                .getString("token")
        cartModel.pendingMessage = tokenData

        // The split keeps at most three parts, so "Ann Marie Lee Smith" becomes Ann, Marie and
        // "Lee Smith", and the last part becomes the last name. A one-word name gets an empty last
        // name, and a missing shipping address leaves both null.
        val fullName = paymentData.optJSONObject("shippingAddress")?.optString("name")?.split(" ", limit = 3)
        val (firstName, lastName) = fullName?.let {
            when (it.size) {
                1 -> it[0] to ""
                2 -> it[0] to it[1]
                3 -> it[0] to it[2]
                else -> null
            }
        } ?: (null to null)

        ContactInfoSource.ContactInfoCollector.saveContactInfo(
            firstName = firstName,
            lastName = lastName,
            contactNumber = cartModel.customer?.contactNumber,
            email = paymentData.optString("email").takeIf { !it.isNullOrEmpty() }
                .takeIf { !telnetoAccountManager.isLoggedIn },
            contactNumExt = null,
        )
    }

    /**
     * Emits GeneralError when schedules can't be fetched or the cart carries an exception string.
     * Emits UnavailableItems when any item can't be added to the order, an empty cart included.
     * Otherwise it writes contact, loyalty, billing id and tip into the cart and calls updateCart.
     */
    suspend fun validateAndSubmit(zipCode: String?) {
        val scheduleAndStockout = networkManager.retryRequest {
            schedulesAndQuantityRulesModel.fetchSchedulesAndStockouts(
                currentCafeModel.currentCafeId, cartModel.formattedFulfillmentDate, false
            )
        }

        if (scheduleAndStockout == null) {
            mutableResults.emit(CheckoutResult.GeneralError.INSTANCE)
            return
        }

        // Changes each cart item's availability in place, and the check below reads those updated
        // values.
        cartItemAvailabilityResolver
            .updateAvailabilityAll(
                cartModel.getCartItems2(),
                currentCafeModel.currentCafeId,
                scheduleAndStockout
            )

        // An empty cart is also reported as UnavailableItems.
        if (
            !cartModel.hasCart || !cartModel.getCartItems2().all { it.availability?.isAvailableToAddToOrder == true }
        ) {
            mutableResults.emit(CheckoutResult.UnavailableItems.INSTANCE)
            return
        }

        if (!cartModel.cart?.cartExceptionString.isNullOrBlank()) {
            mutableResults.emit(CheckoutResult.GeneralError.INSTANCE)
            return
        }

        // For contactless orders, the cart or account phone is added once to the SMS opt-in list
        // stored as JSON under SMS_OPT_IN, and a phone already in the list is not added again.
        if (cartModel.isContactless) {
            (
                cartModel.contactPhone
                    ?: telnetoAccountManager.accountStore.phoneNumber()
                )
                ?.takeIf { it.isNotEmpty() }
                ?.also { smsPhone ->
                    (sharedPreferencesUtil.getSmsOptInData() ?: ArrayList()).also { optInAccounts ->
                        if (!optInAccounts.contains(smsPhone)) {
                            optInAccounts.add(smsPhone)
                            sharedPreferencesUtil.preferences.edit()
                                .putString(
                                    "SMS_OPT_IN",
                                    sharedPreferencesUtil.gson.toJson(optInAccounts, MutableList::class.java)
                                ).apply()
                        }
                    }
                }
        }

        val contactFirstName = ContactInfoSource.cachedCustomer?.firstName
        val contactLastName = ContactInfoSource.cachedCustomer?.lastName
        val contactEmail = ContactInfoSource.cachedCustomer?.email

        val phone = cartModel.contactPhone

        val loyaltyNumber: String?
        val billingId: String?

        with(telnetoAccountManager.accountStore) {
            // Loyalty number and billing id are sent only for a signed-in account, so a guest's
            // customer gets null for both.
            loyaltyNumber = if (telnetoAccountManager.isLoggedIn) getLoyaltyCardNumber() else null
            billingId = if (telnetoAccountManager.isLoggedIn) this.billingId else null
        }

        val tip = cartModel.tip

        cartModel.cart?.let {
            // A cart without a customer gets a new one, which is stored both on the cart and as
            // cartModel's stored customer.
            with(it.customer ?: Customer()) {
                this.firstName = contactFirstName
                this.lastName = contactLastName
                this.email = contactEmail
                // Only digits are kept, so "+1 (222) 333-4444" is sent as "12223334444". The
                // delivery phone is stripped the same way.
                this.contactNumber = phone?.let { CharMatcher.inRange('0', '9').retainFrom(it) }
                this.loyaltyNumber = loyaltyNumber
                this.id = billingId
                smsOptIn = cartModel.isContactless
                it.deliveryInfo?.let { dInfo ->
                    dInfo.phone = phone?.let { CharMatcher.inRange('0', '9').retainFrom(it) }
                    dInfo.isContactless = cartModel.customerSession.isContactless()
                }
                it.customer = this
                cartModel.storedCustomer = this
            }
            it.cartSummary?.tip = tip
        }
        updateCart(zipCode)
    }

    /**
     * Saves the ordering mode before the slot and moves the cart to the slot only when a cart
     * exists. Emits SlotSelectionResult with null on success, or with the error, turned into a
     * TelnetoException, on failure.
     */
    suspend fun selectSlot(slot: Slot, orderType: OrderType, isAudioCall: Boolean) {
        try {
            withContext(Dispatchers.IO) {
                schedulesAndQuantityRulesModel.saveOrderingMode(orderType)
                schedulesAndQuantityRulesModel.selectSlot(slot)
                // The audio flag is only ever set to true here and is never cleared by this
                // method.
                if (isAudioCall) {
                    schedulesAndQuantityRulesModel.setIsAudioOrder(isAudioCall)
                }

                if (cartModel.hasCart) {
                    cartRepository.updateSlotIfChanged()
                }
            }
            mutableResults.emit(SlotSelectionResult(null))
        } catch (t: Exception) {
            val exception = t as? TelnetoException ?: TelnetoException()
            mutableResults.emit(SlotSelectionResult(exception))
        }
    }
}
