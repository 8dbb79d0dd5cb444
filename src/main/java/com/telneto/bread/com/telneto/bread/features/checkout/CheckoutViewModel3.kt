/*
 * Builds the checkout payments-row state from the payment cards on the cart model's current offer.
 * updatePaymentCards writes an allocation of the cart total onto that offer. refreshPaymentCards
 * reads the offer back into PaymentMethod rows on state and emits on refreshFlow. Since
 * updatePaymentCards never touches state, a refresh must follow it for the row to change. Init
 * fills the dependencies from the app component, then launches a first refresh and a flow
 * collection on viewModelScope.
 */
package com.telneto.bread.com.telneto.bread.features.checkout

import analytics2.AnalyticsTracker as Tracker
import app.auth2.AuthManager
import android.content.SharedPreferences
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import com.telneto.bread.TelnetoApp
import com.telneto.bread.R
import com.telneto.bread.common.composables.managers.NavigationManager as NavigationChannel
import com.telneto.bread.common.composables.managers.NetworkManager as Navigator
import com.telneto.bread.common.extensions.UiText
import com.telneto.bread.common.models.PaymentCard
import com.telneto.bread.common.models.PaymentCardNameGenerator
import com.telneto.bread.common.utils.CommonUtils
import com.telneto.bread.network.utils.GlobalConfigModel
import com.telneto.bread.order.CartModel
import com.telneto.bread.payments.PaymentMethodsManager as PaymentManager
import app.di2.DaggerAppComponent as AppComponentImpl
import java.math.BigDecimal
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import offers.PaymentOffer
import app.payment2.CardFormatter as PaymentAmountUtils
import scope.AppCoroutineScope as ViewModelScope

class CheckoutViewModel3(
    val viewModelScope: ViewModelScope,
    val navigationChannel: NavigationChannel
) {

    val navigator = Navigator(viewModelScope)

    /**
     * Starts with no cards until the refresh launched from init replaces them; both handlers are
     * created with this instance while the constructor is still running.
     */
    private val uiState = MutableStateFlow(
        PaymentsRowState(
            paymentCards = emptyList(),
            onClick = OpenPaymentMethodsRef(this),
            onDrawerOpen = WalletReadinessCheck(this),
        )
    )

    /** Emits after each payments-row refresh; the latest event is replayed. */
    private val refreshEvents = MutableSharedFlow<Unit>(replay = 1)
    val refreshFlow = refreshEvents.asSharedFlow()

    val state = uiState.asStateFlow()

    var initialized = false

    @Inject
    lateinit var tracker: Tracker
    @Inject
    lateinit var globalConfig: GlobalConfigModel
    @Inject
    lateinit var preferences: SharedPreferences
    @Inject
    lateinit var cartModel: CartModel
    @Inject
    lateinit var paymentManager: PaymentManager
    @Inject
    lateinit var helper: CommonUtils
    @Inject
    lateinit var repository: CheckoutRepository
    @Inject
    lateinit var telnetoAccountManager: AuthManager

    /** Whether Google Pay answered that the user is ready to pay ([initialized], as its check sets it). */
    val googlePayAvailable get() = initialized

    init {
        // Every field is set before the launches below, because refreshPaymentCards reads
        // cartModel and would throw UninitializedPropertyAccessException if a launched coroutine
        // ran first.
        val appComponent = TelnetoApp.getAppComponent() as AppComponentImpl
        tracker = appComponent.analyticsTrackerProvider.get() as Tracker
        globalConfig = appComponent.globalConfigModelProvider.get() as GlobalConfigModel
        preferences = appComponent.sharedPreferences()
        cartModel = appComponent.cartModelProvider.get() as CartModel
        paymentManager = appComponent.paymentsModelProvider.get() as PaymentManager
        helper = CommonUtils()
        repository = appComponent.appDelegateProvider.get() as CheckoutRepository
        telnetoAccountManager = appComponent.telnetoAccountManagerProvider.get()

        // Shows any offer already on the cart model and emits the first refresh event, which
        // refreshFlow then replays to late collectors.
        viewModelScope.launch { refreshPaymentCards() }
        // The repository's destinations: a refresh rebuilds the row, loaded payment methods pick its card.
        viewModelScope.launch { CollectCheckoutFlowLambda(this@CheckoutViewModel3).collectCheckoutFlow() }
    }

    // ----------------------------------------------------------------
    // Render
    // ----------------------------------------------------------------

    /**
     * Spreads the order total over [cards] and stores the cards that received
     * an amount on the cart model's current offer.
     */
    fun updatePaymentCards(cards: List<PaymentCard>) {
        // Falls back to a fresh offer, so the allocation is stored even when the cart had none.
        val offer = cartModel.currentOffer ?: PaymentOffer()
        val allocated = ArrayList(cards)
        // The filter below reads each card's amountApplied after this call to decide which cards
        // the offer keeps.
        PaymentAmountUtils.applyCharges(allocated, cartModel.totalPrice, BigDecimal.ZERO)
        // Only positive amounts are kept: if card A receives 30 and card B receives 0, the offer
        // stores just A.
        offer.paymentCards = ArrayList(allocated.filter { it.amountApplied > BigDecimal.ZERO })
        cartModel.currentOffer = offer
    }

    /** Rebuilds the payments row from the applied cards and signals [refreshEvents]. */
    fun refreshPaymentCards() {
        // No offer or no card list gives an empty list, leaving the row with no payment methods.
        val method = cartModel.currentOffer?.paymentCards ?: mutableListOf()
        // update retries this lambda when another write wins the compare-and-set, so it may run
        // more than once.
        uiState.update { state ->
            val mapped = method.filter { it.amountApplied > BigDecimal.ZERO }
                .map { card ->
                    val secondary = if (card.isGooglePay() || card.isPayPal()) card.username else card.lastFour
                    // Google Pay and PayPal rows show the account username after the amount; other
                    // cards show their lastFour value.
                    PaymentMethod(
                        iconId = if (card.isGooglePay()) R.drawable.ico_google_pay else card.iconId,
                        amountAndLastFour = buildAnnotatedString {
                            withStyle(
                                SpanStyle(
                                    color = Color.c,
                                    fontWeight = FontWeight.q,
                                    textDecoration = TextDecoration.c,
                                )
                            ) {
                                // An amountApplied of 12.50 with secondary 1234 renders as
                                // ($12.50) · 1234; a blank or null secondary leaves just ($12.50).
                                append("($${card.amountApplied})")
                                if (!secondary.isNullOrBlank()) append(" · $secondary")
                            }
                        },
                        isDefault = card.isDefault(),
                        label = when {
                            // Branches are tried in order, so the first matching type wins; other
                            // cards use their alias or, when it is null, a generated name.
                            card.isGooglePay() -> UiText(R.string.pay_with_google_pay)
                            card.isPayPal() -> UiText(R.string.pay_with_paypal)
                            card.isCampusCard() || card.isAAFES() -> UiText(card.programName)
                            else -> UiText(card.cardAlias ?: PaymentCardNameGenerator().getName(card, TelnetoApp.getRes()))
                        }
                    )
                }
            // The Google Pay button looks at every offer card, including zero-amount ones left out
            // of mapped.
            state.copy(paymentCards = mapped, shouldShowGooglePayButton = hasGooglePayCard())
        }
        // The suspending emit runs in its own coroutine because this method is not suspend, so
        // collectors may see the event after it returns.
        viewModelScope.launch { refreshEvents.emit(Unit) }
    }

    private fun hasGooglePayCard(): Boolean =
        cartModel.currentOffer?.paymentCards.orEmpty().any { it.isGooglePay() }
}
