/*
 * Builds subscription sign-up and tier-change requests from the current state of the subscriptions
 * model and the signed-in account, then sends them through the subscription service. Both request
 * builders attach gift-card payment details only when the model's total is above zero and cards
 * were supplied; otherwise they send an empty object as the payment. The other calls pass the
 * customer id straight to the service. Subscription events go through a shared flow that is
 * exposed read-only.
 */
package com.telneto.bread.subscriptions

import app.auth2.AuthManager
import app.injection.AppGlobals
import com.telneto.bread.common.models.CustomerSubscription
import com.telneto.bread.common.models.Subscription
import com.telneto.bread.common.models.SubscriptionRewardApplication
import com.telneto.bread.common.models.Subscriptions
import com.telneto.bread.common.models.SubscriptionRegistration
import com.telneto.bread.common.models.SubscriptionsPaymentInformation
import com.telneto.bread.common.models.UpdateSubscriptionTierRequest
import com.telneto.bread.common.utils.PublicKeyLoader
import com.telneto.bread.common.utils.RsaEncryptor
import com.telneto.bread.network.services.CreditCardsService
import com.telneto.bread.network.services.SubscriptionService
import com.telneto.bread.network.utils.ApiHelper
import com.telneto.bread.payments.PaymentMethodsManager
import java.math.BigDecimal
import java.math.RoundingMode
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import retrofit2.Response

/**
 * Has no constructor parameters; every injected field is also assigned in init, so the class can
 * be built directly with no injector.
 */
class SubscriptionRepository @Inject constructor() {
    @Inject
    lateinit var telnetoAccountManager: AuthManager

    @Inject
    lateinit var paymentConfig: PaymentMethodsManager

    /** Read on first use: the subscriptions model is built with this repository, so not yet at construction. */
    internal val subscriptionsModel: SubscriptionsModel by lazy { AppGlobals.appComponent.subscriptionsModelProvider.get() }

    @Inject
    lateinit var subscriptionService: SubscriptionService

    @Inject
    lateinit var creditCardsService: CreditCardsService

    /**
     * Always set in init to a new RsaEncryptor over a new PublicKeyLoader, rather than an instance
     * from the component.
     */
    @Inject
    lateinit var resultHandler: RsaEncryptor
    /**
     * Fills every lateinit field from the app component's providers, so AppGlobals.appComponent
     * must already exist when this class is constructed. subscriptionsModel is left out here
     * because it is lazy.
     */
    init {
        with(AppGlobals.appComponent) {
            this@SubscriptionRepository.telnetoAccountManager = telnetoAccountManagerProvider.get()
            this@SubscriptionRepository.paymentConfig = paymentsModelProvider.get()
            this@SubscriptionRepository.subscriptionService = subscriptionServiceProvider.get()
            this@SubscriptionRepository.creditCardsService = creditCardsServiceProvider.get()
            this@SubscriptionRepository.resultHandler = RsaEncryptor(PublicKeyLoader())
        }
    }

    /**
     * Has no replay and no buffer, so emit suspends until current collectors take the event, and
     * an event emitted while nothing collects is lost.
     */
    val events = MutableSharedFlow<SubscriptionEvent>()
    val eventFlow = events.asSharedFlow()

    /**
     * Missing home-cafe details fall back to "" or 0, so the request is still sent, with blank
     * billing location.
     */
    suspend fun subscribe(information: SubscriptionsPaymentInformation?): Subscription? {
        val homeCafe = subscriptionsModel.homeCafe
        val restaurantCountryCode = homeCafe?.countryDivision.orEmpty()
        val restaurantPostalCode = homeCafe?.postalCode.orEmpty()
        val defaultProgramOptionId = subscriptionsModel.getDefaultProgramOptionId() ?: 0
        // A null id becomes 0, but a non-numeric id throws NumberFormatException here.
        val userId = telnetoAccountManager.accountStore.customerId?.toLong() ?: 0L
        val restaurantId = homeCafe?.cafeId ?: 0L
        val email = telnetoAccountManager.accountStore.getEmail().orEmpty()
        val providedPaymentMethod = information?.giftCards?.isNotEmpty() == true
        val getTotal = subscriptionsModel.getTotal()
        val subscriptionPaymentInformation = if (getTotal > BigDecimal.ZERO && information?.giftCards?.isNotEmpty() == true) information else null
        // Rounds half-up to cents, so 9.995 becomes 10.00; a missing price response gives 0.00.
        val contractPrice =
            (subscriptionsModel.priceResponse?.programSubscriptionPrice
                    ?: BigDecimal.ZERO).setScale(2, RoundingMode.HALF_UP)
        val customerSubscription = CustomerSubscription(
            billingCountryDivision = restaurantCountryCode,
            billingPostalCode = restaurantPostalCode,
            cafeId = restaurantId,
            customerId = userId,
            customerFirstName = telnetoAccountManager.accountStore.getFirstName(),
            programId = subscriptionsModel.globalConfig.defaultSubscriptionProgramId,
            subscriptionAmount = contractPrice,
            referredByCode = subscriptionsModel.couponCode,
            activeProgramOptionId = defaultProgramOptionId,
            paymentChoiceIsDeferred = subscriptionsModel.isPaymentDeferrable(),
            activeProgramTermOptionId = subscriptionsModel.getDefaultProgramTermOptionId(),
            giftCardPaymentEnabled = providedPaymentMethod
        )

        // Without gift card payment an empty object is sent as payment information
        val registration = SubscriptionRegistration(
            customerSubscription = customerSubscription,
            tax = subscriptionsModel.getTaxAmount(),
            totalAmount = subscriptionsModel.getTotal(),
            payment = subscriptionPaymentInformation ?: Any(),
            subtotal = subscriptionsModel.getSubtotal(),
            promoCode = subscriptionsModel.appliedPromoCode
        )

        return ApiHelper.simpleRequest {
            subscriptionService.subscribeAsync(
                telnetoAccountManager.accountStore.customerId,
                registration
            )
        }

    }


    /**
     * Uses the same payment rule as subscribe, but targets the default program, option and term of
     * an existing subscriber.
     */
    suspend fun updateSubscriptionTier(information: SubscriptionsPaymentInformation?): Subscription? {
        val providedPaymentMethod = information?.giftCards?.isNotEmpty() == true
        val total = subscriptionsModel.getTotal()
        val subscriptionPaymentInformation = if (total > BigDecimal.ZERO && information?.giftCards?.isNotEmpty() == true) information else null
        // With no signed-in customer id, returns null before building or sending anything.
        val billingId = telnetoAccountManager.accountStore.customerId ?: return null
        val programId = subscriptionsModel.globalConfig.defaultSubscriptionProgramId.toInt()
        val programOptionId = subscriptionsModel.getDefaultProgramOptionId() ?: 0
        val restaurantId = subscriptionsModel.homeCafe?.cafeId ?: 0L
        val updateSubscriptionTierRequest = UpdateSubscriptionTierRequest(
            customerId = billingId,
            programId = programId,
            programOptionId = programOptionId,
            cafeId = restaurantId,
            tax = subscriptionsModel.getTaxAmount(),
            total = subscriptionsModel.getTotal(),
            subtotal = subscriptionsModel.getSubtotal(),
            promoCode = subscriptionsModel.appliedPromoCode,
            programTermOptionId = subscriptionsModel.getDefaultProgramTermOptionId(),
            giftCardPaymentEnabled = providedPaymentMethod,
            payment = subscriptionPaymentInformation ?: Any()

        )

        // The total is read from the model again at send time, so the payment condition and the
        // sent total come from separate calls.
        return ApiHelper.simpleRequest {
            // If the service returns null, the !! throws NullPointerException inside the
            // simpleRequest block.
            subscriptionService.updateSubscriptionAsync(
                billingId, updateSubscriptionTierRequest
            )!!
        }
    }

    /** The signed-in customer's subscriptions, fresh from the server. */
    suspend fun fetchSubscriptions(): Response<Subscriptions> =
        subscriptionService.getSubscriptionsAsync(telnetoAccountManager.accountStore.customerId, null)

    /**
     * Moves [subscription] to the offered option [optionId] (a cancellation offer); the reply holds
     * the customer's subscriptions as they stand afterwards.
     */
    suspend fun changeSubscription(subscription: Subscription?, optionId: Long?): Response<List<Subscription>> =
        subscriptionService.applySubscriptionCancellationReward(
            telnetoAccountManager.accountStore.customerId?.toLongOrNull(),
            SubscriptionRewardApplication(subscription, optionId)
        )
}
