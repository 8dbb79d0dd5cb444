/*
 * Builds and updates the checkout screen's order-submit button state. All of it lives in one
 * MutableStateFlow of OrderSubmitButtonState. updateState rebuilds that state from the cart, the
 * payment validator and the formatted total whenever the checkout UI state or the payment methods
 * emit, and after each cart refresh. The button's click handlers lead into placeOrderChecks, which
 * runs a chain of validations and shows a banner, dialog or error screen for the first one that
 * fails. Orders that pass go to checkExpiredCards, which launches order placement and analytics
 * tracking. A guest ETA, fetched with a timeout, can hold back the first submission for some
 * pickup orders.
 */
package com.telneto.bread.com.telneto.bread.features.checkout

import android.content.Context
import com.telneto.bread.TelnetoApp
import com.telneto.bread.R
import com.telneto.bread.common.models.PaymentCard
import com.telneto.bread.network.utils.CrashlyticsHelper
import com.telneto.bread.network.utils.GlobalConfigModel
import com.telneto.bread.network.utils.getGuestLocationData
import com.telneto.bread.common.composables.managers.NavigationManager
import com.telneto.bread.common.composables.managers.NetworkManager
import com.telneto.bread.common.composables.managers.SnackbarData
import com.telneto.bread.common.extensions.StringResource
import com.telneto.bread.common.utils.PriceFormatter
import com.telneto.bread.common.utils.SharedPreferencesHelper
import com.telneto.bread.order.CartModel as CartViewModel2
import com.telneto.bread.order.CafeSelectionManager
import com.telneto.bread.order.repository.OrderHistoryRepository
import com.telneto.bread.payments.PaymentMethodsManager
import analytics2.CheckoutAnalytics
import app.auth2.AuthManager
import app.analytics5.BrazeManager
import app.cart.utils.CartHelper
import app.payment2.CardFormatter as PaymentCardsHelper
import app.cart.utils.hasTip
import scope.AppCoroutineScope
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withTimeoutOrNull
import org.joda.time.DateTime

class CheckoutController(
    val viewModelScope: AppCoroutineScope,
    navigationChannel: NavigationManager,
) {

    var lifecycleOwner: androidx.lifecycle.k0_2? = null

    /**
     * Stays null for delivery carts, for cafes without the guest-location feature, and when the
     * fetch takes longer than three seconds. placeOrderChecks skips the ETA gate while it is null.
     */
    private var guestEtaMinutes: Int? = null

    /**
     * Shows the banners, dialogs and error screens that the checks raise.
     */
    val viewModel: CheckoutViewModel2 = CheckoutViewModel2(viewModelScope, navigationChannel)

    /**
     * Each didRestore emission from this manager triggers refreshCart in init.
     */
    val networkManager = NetworkManager(viewModelScope)

    /**
     * Rebuilt on every checkoutRepository state emission, and once at the end of init.
     */
    private var items: List<StringResource> = emptyList()

    private val checkoutViewModel = CheckoutViewModel(navigationChannel)

    /**
     * onRefresh captures refreshCart so the UI can ask for a cart reload. Every writer goes
     * through update, so changes made by the several collectors are applied atomically and none
     * overwrites another.
     */
    private val _state = MutableStateFlow(OrderSubmitButtonState(onRefresh = { refreshCart() }))

    val state: StateFlow<OrderSubmitButtonState> = _state.asStateFlow()

    /** The same state as its writers (StateResetLambda, CheckoutStateResetCoroutine) update it. */
    val submitButtonState: MutableStateFlow<OrderSubmitButtonState> get() = _state

    /** Follows the submit-order work: running marks the order processing, success clears the status (f_2 kind 19). */
    val workInfoObserver = ObserverFunctionAdapter(androidx.compose.material.pullrefresh.f_2(this, 19))

    /** The submitted order's status as the work observer last left it; a failed submission clears it to null. */
    val orderStatusFlow = MutableStateFlow<Any?>(null)

    /** Ends the submit button's processing state once the order's work has finished. */
    fun clearOrderStatus() = _state.update { it.copy(isProcessingOrder = false) }

    /**
     * Every injected field is filled by inject(this) in init. Reading one before that throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var cartModel: CartViewModel2
    @Inject
    lateinit var authManager: AuthManager
    @Inject
    lateinit var globalConfigModel: GlobalConfigModel
    @Inject
    lateinit var crashlyticsHelper: CrashlyticsHelper
    @Inject
    lateinit var moneyFormatter: PriceFormatter
    @Inject
    lateinit var repository: CartRepository
    @Inject
    lateinit var orderHistoryRepository: OrderHistoryRepository
    @Inject
    lateinit var checkoutAnalytics: CheckoutAnalytics
    @Inject
    lateinit var validator: CheckoutPaymentValidator
    @Inject
    lateinit var sharedPreferencesHelper: SharedPreferencesHelper
    @Inject
    lateinit var checkoutRepository: CheckoutRepository
    @Inject
    lateinit var context: Context
    @Inject
    lateinit var paymentMethodsManager: PaymentMethodsManager
    @Inject
    lateinit var brazeManager: BrazeManager
    @Inject
    lateinit var currentCafeModel: CafeSelectionManager

    init {
        // Injection has to come before the launches and before buildDisclaimers, because each of
        // them reads lateinit fields.
        TelnetoApp.getAppComponent().inject(this)
        // Runs in its own coroutine so the wait of up to three seconds does not hold up
        // construction. It ends by calling updateState.
        viewModelScope.launch { resolveGuestEta() }
        viewModelScope.launch { checkoutViewModel.uiStateFlow.collect { updateState() } }
        viewModelScope.launch { paymentMethodsManager.paymentMethodsFlow.collect { updateState() } }
        viewModelScope.launch { checkoutRepository.stateFlow.collect { items = buildDisclaimers() } }
        viewModelScope.launch { networkManager.didRestore.collect { refreshCart() } }
        // The order's results: a placed order opens its confirmation.
        viewModelScope.launch { collectCartFlow(this@CheckoutController) }
        // The repository's destinations: the default one rebuilds the button state.
        viewModelScope.launch { LoadCheckoutStateLambda(this@CheckoutController)(this) }
        // Filled synchronously so items has content before the repository's first emission.
        items = buildDisclaimers()
    }

    fun onCVVChanged(cvv: String) {
        // Fewer than three characters counts as an error. For example, "12" shows the error and
        // "123" does not.
        val showError = cvv.isEmpty() || cvv.length < 3
        _state.update {
            // The safe call leaves cvvRowState null when updateState built no CVV row, so typing
            // then changes nothing on screen. The offer still receives the value.
            it.copy(
                cvvRowState = it.cvvRowState?.copy(cvv = cvv, showError = showError)
            )
        }
        cartModel.currentOffer?.cvv = cvv
    }

    fun onZipCodeChanged(zip: String) {
        val showError = zip.isEmpty() || zip.length < 5
        _state.update {
            // A new ZipCodeState is built on each change, with a callback that points back here.
            // Fewer than five characters, such as "9021", shows the error.
            it.copy(zipCodeState = ZipCodeState(zip, showError) { value -> onZipCodeChanged(value) })
        }
    }

    private suspend fun resolveGuestEta() {
        // Only pickup carts at a cafe with the guest-location feature fetch an ETA. Otherwise the
        // earlier value is kept unchanged.
        if (!cartModel.isDelivery && currentCafeModel.currentCafe?.hasFeature("prioritize-by-guest-location") == true) {
            // Gives up on the guest ETA after three seconds
            guestEtaMinutes = withTimeoutOrNull(3000L) {
                checkoutRepository.fetchGuestEtaMinutes()
            }
        }
        updateState()
    }

    /**
     * Collects up to three disclaimers in a fixed order: tip, round-up, Google Pay. listOfNotNull
     * drops the ones that do not apply. For example, a pickup cart with a round-up donation and
     * Google Pay not ready gives a single entry.
     */
    fun buildDisclaimers(): List<StringResource> {
        val tipDisclaimer = if (cartModel.isDelivery) {
            StringResource(R.string.delivery_tip_hint)
        } else {
            null
        }
        val roundUpDisclaimer = if (CartHelper.getRoundUpDonation(cartModel) != null) {
            val disclaimer =
                globalConfigModel.disclaimers?.checkout?.disclaimerForOrderType(cartModel.orderType)
                    ?.let { disclaimer ->
                        disclaimer.tippingRoundUpText?.let {
                            StringResource(it)
                        }
                    }
            // Falls back to the built-in charity message when the config has no round-up text for
            // this order type.
            disclaimer ?: StringResource(R.string.charity_round_up_message)
        } else {
            null
        }
        val googlePayDisclaimer = if (
            paymentMethodsManager.isReadyToPay
            && cartModel.cutleryEnabled
        ) StringResource(R.string.google_pay_disclaimer) else null
        return listOfNotNull(tipDisclaimer, roundUpDisclaimer, googlePayDisclaimer)
    }

    @Suppress("UNCHECKED_CAST")
    val paymentCards: ArrayList<PaymentCard>
        get() = (cartModel.currentOffer?.paymentCards as ArrayList<PaymentCard>?) ?: ArrayList()

    fun placeOrderChecks(feesConfirmed: Boolean) {
        val checkoutValidator = validator
        // Same expression as isPlaceOrderButtonEnabled in updateState.
        val canPlaceOrder = checkoutValidator.needsPaymentMethod() &&
            checkoutValidator.repo.paymentCards != null &&
            CartHelper.shouldShowCartPrompt(checkoutValidator.cartModel)
        var messageResId: Int? = R.string.please_add_payment
        // With no cards, the default "add payment" banner shows. With cards, the first failing
        // check among contact, instructions and coverage picks the message. If none fails, no
        // banner shows, but the method still returns.
        if (!canPlaceOrder) {
            val cards = paymentCards
            val totalPrice = cartModel.totalPrice
            val subTotal = CartHelper.getSubTotalBeforeSavings(cartModel)
            // The cards have to cover exactly the subtotal before savings
            val isCovered = subTotal != null &&
                subTotal.compareTo(PaymentCardsHelper.resolveAmount(cards, totalPrice, subTotal)) == 0
            if (paymentCards.isNotEmpty()) {
                messageResId = when {
                    repository.contactInfo() == null -> R.string.please_add_contact
                    !CartHelper.shouldShowCartPrompt(cartModel) -> R.string.please_add_instructions
                    !isCovered -> PaymentCardsHelper.errorFor(paymentCards).resId
                    else -> null
                }
            }
            val message = messageResId?.let { StringResource(it) }
            if (message != null) {
                viewModel.showBanner(SnackbarData(message))
            }
            return
        }
        if (!validator.needsPaymentMethod()) {
            viewModel.showBanner(SnackbarData(StringResource(messageResId)))
            return
        }
        val validatorCart = validator.cartModel
        // For delivery, an empty cart or a subtotal below the minimum order amount stops the order
        // with the minimum-amount error.
        if (validatorCart.isDelivery) {
            val cartSummary = CartHelper.getSubtotal(validatorCart)
            if (validatorCart.isCartEmpty || cartSummary.toLong() < validatorCart.minOrderAmount.toLong()) {
                viewModel.showMinDeliveryAmountError()
                return
            }
        }
        if (validator.isLateNightOrder()) {
            // Uses the cart's fulfillment time if there is one, otherwise the current time.
            viewModel.showCurbsideUnavailable(validator.cartModel.fulfillmentTime ?: DateTime.now())
            return
        }
        val cart = cartModel
        val etaMinutes = guestEtaMinutes
        val guestData = globalConfigModel.getGuestLocationData()
        val guestThreshold = guestData?.guestEtaThresholdMinutes
        // For curbside, RPU or drive-thru orders at a special cafe, an ETA over the configured
        // threshold defers the first press. That press refetches the ETA and sets isUpdatingItems,
        // and the next press passes this gate. For example, with a threshold of 10 and an ETA of
        // 15, the first press returns here and the second goes on.
        if ((cart.isCurbside || cart.isRpu || cart.isDriveThru) && CartHelper.isSpecialCafe(cart)) {
            if (cart.cafeSession.currentCafe?.hasFeature("prioritize-by-guest-location") == true &&
                guestThreshold != null && etaMinutes != null && etaMinutes > guestThreshold &&
                !cartModel.isUpdatingItems
            ) {
                viewModelScope.launch { resolveGuestEta() }
                cartModel.isUpdatingItems = true
                return
            }
        }
        if (!feesConfirmed) {
            viewModel.showBanner(SnackbarData(StringResource(R.string.confirm_fees)))
            return
        }
        // Clearing the flag means the next submission goes through the ETA gate again.
        cartModel.isUpdatingItems = false
        checkExpiredCards()
    }

    fun checkExpiredCards() {
        // A virtual event code card counts as expired when fulfillment is not before midnight on
        // the day after its expiry date. Fulfillment at any time on the expiry day passes. An
        // expiry that fails to parse counts as expired. With no fulfillment time the result is
        // null, so no card counts as expired.
        val hasExpiredCard = CartHelper.getFulfillmentTime(cartModel)?.let { orderFulfillmentDateTime ->
            paymentCards.any {
                it.isVirtualEventCode() && !(
                    try {
                        orderFulfillmentDateTime.isBefore(DateTime.parse(it.expiryDate).plusDays(1))
                    } catch (e: Exception) {
                        false
                    }
                    )
            }
        }
        if (hasExpiredCard == true) {
            viewModel.showDialog(
                StringResource(R.string.invalid_vec_title),
                StringResource(R.string.invalid_vec_message),
                StringResource(R.string.okay)
            )
        } else if (!cartModel.hasCart) {
            viewModel.showCheckoutUnavailable(null)
        } else {
            // Placement and tracking run as separate coroutines, so tracking does not wait for
            // placement to finish.
            viewModelScope.launch { checkoutRepository.placeOrder() }
            viewModelScope.launch { checkoutAnalytics.trackPlaceOrder() }
        }
    }

    /**
     * The rebuild happens only after the refresh completes. The callers in the shown code do not
     * use the returned Job.
     */
    fun refreshCart(): Job = viewModelScope.launch {
        checkoutRepository.refresh()
        updateState()
    }

    /**
     * Rebuilds the button text, the enabled flag and the click handlers on each call. When a CVV
     * check is needed, the row is reset to an empty CVV with the error shown, replacing whatever
     * was typed. isProcessingOrder is always set back to false.
     */
    fun updateState() {
        _state.update { current ->
            // Styled "Place Order " prefix followed by the formatted total
            val builder = k2.e_2(null)
            val index = builder.h(
                k2.x0_2(
                    0L, 0L, androidx.compose.ui.text.font.k0_2.q, null, null, null, null,
                    0L, null, null, null, 0L, null, null, 65531
                )
            )
            try {
                builder.c("Place Order ")
            } finally {
                builder.f(index)
            }
            builder.c(moneyFormatter.formatWithDollar(cartModel.totalPrice))
            val placeOrderText = builder.i()
            val checkoutValidator = validator
            val isPlaceOrderButtonEnabled = checkoutValidator.needsPaymentMethod() &&
                checkoutValidator.repo.paymentCards != null &&
                CartHelper.shouldShowCartPrompt(checkoutValidator.cartModel)
            current.copy(
                placeOrderText = placeOrderText,
                isPlaceOrderButtonEnabled = isPlaceOrderButtonEnabled,
                onPlaceOrderButtonClick = { confirmed -> placeOrderChecks(confirmed == true) },
                onGooglePayButtonClick = { checkExpiredCards() },
                cvvRowState = if (validator.needsCvvCheck()) CvvErrorState(
                    cvv = "",
                    showError = true,
                    onSecurityCodeChange = { cvv -> onCVVChanged(cvv) }
                ) else null,
                isProcessingOrder = false,
            )
        }
    }
}
