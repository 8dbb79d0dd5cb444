/*
 * Keeps the signed-in user's saved payment methods in memory and treats them as fresh for 30
 * minutes on the same day. It loads them either through a callback-driven fetch task or a suspend
 * service call. Every assignment to savedPaymentMethods is also pushed to paymentMethodsFlow. The
 * rest stores a preferred-card summary in shared preferences and sends card and subscription
 * payment-type updates; failed service responses are thrown as exceptions built by ApiHelper. The
 * instance registers itself with EnforcerProvider at construction, and its @Subscriber handlers
 * refetch on request or drop the cache on sign-in and sign-out.
 */
package com.telneto.bread.payments

import analytics2.OnboardingAnalytics
import android.content.Context
import android.content.SharedPreferences
import app.auth2.AuthManager
import eventbus.Subscriber
import app.cart.chase.ChaseEnabledChecker
import com.telneto.bread.common.models.Card
import com.telneto.bread.common.models.CreditCardModel
import com.telneto.bread.common.models.PaymentCard
import com.telneto.bread.common.models.PaymentTypeToUpdate
import com.telneto.bread.common.models.SupportedPaymentTypes
import com.telneto.bread.common.models.UpdatePaymentTypesBody
import com.telneto.bread.common.models.UserPaymentMethods
import com.telneto.bread.common.utils.EnforcerProvider
import com.telneto.bread.common.utils.RsaEncryptor
import com.telneto.bread.common.utils.SharedPreferencesHelper
import com.telneto.bread.network.fetchtasks.PaymentCardsFetchTask
import com.telneto.bread.network.services.CreditCardsService
import com.telneto.bread.network.utils.ApiHelper
import com.telneto.bread.network.utils.GlobalConfigModel
import com.telneto.bread.order.CafeSelectionManager
import com.telneto.bread.order.OrderCartManager
import app.events2.AddUpdateState
import app.events2.FetchPaymentMethodsEvent
import app.events2.Marker2
import app.location.PaymentMethodType
import javax.inject.Inject
import org.joda.time.LocalDate
import org.joda.time.LocalTime

class PaymentMethodsManager @Inject constructor(
    val context: Context,
    val globalConfigModel: GlobalConfigModel,
    private val telnetoAccountManager: AuthManager,
    private val sharedPreferences: SharedPreferences,
    val preferences: SharedPreferencesHelper,
    val analyticsTracker: OnboardingAnalytics,
    val googlePayConfiguration: ChaseEnabledChecker,
    private val currentCafeModel: CafeSelectionManager,
    private val creditCardsService: CreditCardsService,
    private val rsaEncryption: RsaEncryptor,
    val cartModel: OrderCartManager
) {

    /**
     * The setter also writes the flow, so clears to null reach collectors just as loaded values
     * do.
     */
    var savedPaymentMethods: UserPaymentMethods? = null
        set(value) { field = value; paymentMethodsFlow.value = value }
    /** The saved payment methods as they are loaded or cleared; collectors rebuild what depends on them. */
    val paymentMethodsFlow = kotlinx.coroutines.flow.MutableStateFlow<UserPaymentMethods?>(null)
    /** Whether Google Pay answered that this device is ready to pay; false until the wallet check answers. */
    var isReadyToPay: Boolean = false

    /** A card added during checkout and not saved yet; a placed order clears it. */
    var pendingCard: PaymentCard? = null
    /**
     * Setting the time also stamps today's date, or null when cleared, because the cache check
     * needs both. For example, with a fetch at 23:50, a call at 00:05 fails the date match and
     * refetches even though 15 minutes have passed.
     */
    internal var lastFetchTime: LocalTime? = null
        set(value) { field = value; lastFetchDate = if (value == null) null else LocalDate.now() }
    private var lastFetchDate: LocalDate? = null
    private var isFetching: Boolean = false

    init {
        // Registration runs in init, so every constructed instance is registered before any caller
        // can use it.
        EnforcerProvider.getInstance().register(this)
    }

    companion object {
        /**
         * Both cache checks use this window: after a fetch at 10:00, a call at 10:29 is served
         * from memory and a call at 10:30 goes to the network.
         */
        private const val PAYMENT_METHODS_COOLDOWN_MINUTES = 30
    }

    /**
     * lastFetchDate is null whenever lastFetchTime is, so the date comparison fails first and
     * isBefore never gets a null time.
     */
    fun fetchPaymentMethods(callback: ((UserPaymentMethods?) -> Unit)? = null) {
        // if there's are payment methods in the cache and they're fresh, use those.
        if (savedPaymentMethods != null && LocalDate.now() == lastFetchDate
            && LocalTime.now().isBefore(lastFetchTime?.plusMinutes(PAYMENT_METHODS_COOLDOWN_MINUTES))) {
            // A cache hit invokes the callback synchronously on the caller's thread, before this
            // method returns.
            callback?.invoke(savedPaymentMethods)
            return
        }

        // Without a billing id nothing is fetched and the callback is never invoked.
        telnetoAccountManager.accountStore.getBillingId()?.let { billingId ->
            PaymentCardsFetchTask(billingId).run {
                // Stores the result in the cache with its fetch time, as the cache checks read both.
                setCallback { paymentMethods ->
                    savedPaymentMethods = paymentMethods
                    lastFetchTime = LocalTime.now()
                    callback?.invoke(paymentMethods)
                }
                if (!isRunning) {
                    isBackgroundTask = true
                    call()
                }
            }
        }
    }

    /**
     * forceRefresh skips only the cache check. A successful response is cached even if its body is
     * null, and a null cache makes the next call fetch again.
     */
    suspend fun getSavedPaymentMethods(forceRefresh: Boolean): UserPaymentMethods? {
        // if there's are payment methods in the cache and they're fresh, use those.
        if (savedPaymentMethods != null && LocalDate.now() == lastFetchDate
            && LocalTime.now().isBefore(lastFetchTime?.plusMinutes(PAYMENT_METHODS_COOLDOWN_MINUTES))
            && !forceRefresh
        ) {
            return savedPaymentMethods
        }

        // The billing id is passed as returned, whereas fetchPaymentMethods does nothing when it
        // is null.
        val response = creditCardsService.getSavedPaymentMethodsAsync(
            telnetoAccountManager.accountStore.getBillingId()
        )

        if (response.isSuccessful) {
            savedPaymentMethods = response.body()
            lastFetchTime = LocalTime.now()
            return response.body()
        } else {
            throw ApiHelper.exceptionBuilder.toTelnetoException(response)
        }
    }

    /**
     * The flag is always written, but a null card writes nothing else, so the billing id, last
     * four and card type from an earlier card stay in preferences.
     */
    fun savePreferredPaymentCard(card: PaymentCard?) {
        with(sharedPreferences) {
            edit().putBoolean("HAS_PREFERRED_PAYMENT", card != null).apply()
            card?.let {
                edit().putString("CUSTOMER_BILLING_ID", telnetoAccountManager.accountStore.getBillingId()).apply()
                edit().putString("CREDIT_CARD_LAST4", it.lastFour).apply()
                edit().putString("CREDIT_CARD_TYPE", it.creditCardType).apply()
            }
        }
    }

    /**
     * Builds a Card in edit mode with blank number, zip and CVV so that CreditCardModel can
     * produce the request object. The stored card's token and details are then copied onto that
     * object.
     */
    suspend fun updateCreditCard(paymentCard: PaymentCard) {
        var card = Card("", paymentCard.expirationMonth, paymentCard.expirationYear)
        card.setEditMode(true)
        card.last4 = paymentCard.lastFour
        card.billingZip = ""
        card.cvv = ""
        card.name = paymentCard.cardHolderName
        card.brand = SupportedPaymentTypes().getTypeForCard(paymentCard).brand
        val creditCardModel = CreditCardModel(card, "CARD ALIAS", true)
        // getCreditCard may return null; then the block below is skipped and both the card and
        // token sent are null.
        val creditCard = creditCardModel.getCreditCard(context.resources, rsaEncryption)
        creditCard?.let {
            it.token = paymentCard.token
            it.cardAlias = paymentCard.cardAlias
            // The expiry date is taken from the model built from the card's month and year, not
            // from paymentCard.
            it.expiryDate = creditCardModel.expiryDate
            it.cardHolderName = paymentCard.cardHolderName
            it.lastFour = paymentCard.lastFour
            it.creditCardType = paymentCard.creditCardType
            it.paymentProcessor = paymentCard.paymentProcessor
            it.setIsDefault(creditCardModel.isDefault)
        }

        val response = creditCardsService.updateCreditCardAsync(
            creditCard,
            telnetoAccountManager.accountStore.getBillingId(),
            creditCard?.token
        )
        if (!response.isSuccessful) {
            throw ApiHelper.exceptionBuilder.toTelnetoException(response)
        }
    }

    /**
     * Sends each type's enum name in list order; an empty list sends an empty update body.
     */
    suspend fun updateSubscriptionPaymentMethods(newPaymentMethods: List<PaymentMethodType>) {
        val paymentToUpdate = newPaymentMethods.map { PaymentTypeToUpdate(it.name) }
        val updatePaymentTypesBody = UpdatePaymentTypesBody(paymentToUpdate)
        val response = creditCardsService.updateSubscriptionPaymentMethodsAsync(
            telnetoAccountManager.accountStore.getBillingId(),
            updatePaymentTypesBody
        )
        if (!response.isSuccessful) {
            throw ApiHelper.exceptionBuilder.toTelnetoException(response)
        }
    }

    /**
     * Drops the cached payment methods once an order is placed: its payment changed their balances, so
     * the next fetch goes to the network.
     */
    fun clearPaymentInfo() {
        savedPaymentMethods = null
        // Clearing the time also clears lastFetchDate through its setter.
        lastFetchTime = null
    }

    @Subscriber
    fun onFetchPaymentMethodsEvent(fetchPaymentMethodsEvent: FetchPaymentMethodsEvent) {
        fetchPaymentMethods()
    }

    @Subscriber
    fun onSignInEvent(signInEvent: AddUpdateState) {
        // Only the methods are cleared; lastFetchTime stays, but a null cache already forces the
        // next fetch.
        savedPaymentMethods = null
    }

    @Subscriber
    fun onSignOutEvent(signOutEvent: Marker2) {
        savedPaymentMethods = null
    }


}
