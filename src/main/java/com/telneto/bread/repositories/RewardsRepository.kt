/*
 * Gathers the rewards services from the app component and runs rewards network calls as callable
 * objects, such as RedeemPointsCall, through a NetworkManager bound to an IO scope. Successful
 * opt-ins clear the cached RewardsModel information. A successful redemption stores the returned
 * information in RewardsModel, replaces the cart's saved items and then signals collectors of
 * rewardsFlow. A failed redemption sends an analytics error event instead.
 */
package com.telneto.bread.repositories

import account.AccountApi
import analytics2.PointsAnalytics
import analytics2.RewardsAnalytics
import app.auth2.AuthManager
import com.telneto.bread.common.composables.managers.NetworkManager
import com.telneto.bread.common.models.RewardsInformation
import com.telneto.bread.common.models.loyalty.OptInChallengeRequest
import com.telneto.bread.common.models.loyalty.OptInOfferRequest
import com.telneto.bread.common.models.points.RedeemPointsRequest
import com.telneto.bread.common.utils.SharedPreferencesHelper
import com.telneto.bread.network.models.RewardsModel
import com.telneto.bread.network.services.CartService
import com.telneto.bread.network.services.DiscountService
import com.telneto.bread.order.OrderCartManager
import com.telneto.bread.order.OrderMenuRepository
import com.telneto.bread.subscriptions.SubscriptionManager
import app.injection.AppGlobals
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class RewardsRepository {

    @Inject
    lateinit var orderManager: OrderMenuRepository

    @Inject
    lateinit var cartModel: OrderCartManager

    @Inject
    lateinit var accountApi: AccountApi

    @Inject
    lateinit var cartService: CartService

    @Inject
    lateinit var sessionManager: SharedPreferencesHelper

    @Inject
    lateinit var telnetoAccountManager: AuthManager

    @Inject
    lateinit var rewardsCache: RewardsAnalytics

    @Inject
    lateinit var discountService: DiscountService

    @Inject
    lateinit var subscriptionManager: SubscriptionManager

    @Inject
    lateinit var pointsAnalytics: PointsAnalytics

    /**
     * Callers treat a null result from executeRequest the same as a failed call.
     */
    val requestScope: NetworkManager = NetworkManager(CoroutineScope(Dispatchers.IO))

    /**
     * With the default settings there is no replay and no buffer, so an emit made while nothing is
     * collecting is not delivered later.
     */
    val rewardsUpdates = MutableSharedFlow<Unit>()
    val rewardsFlow = rewardsUpdates.asSharedFlow()

    /**
     * Every injected field is assigned here from AppGlobals.appComponent, so the repository is
     * usable right after construction. Without this, reading a lateinit field would throw.
     */
    init {
        val component = AppGlobals.appComponent
        orderManager = component.orderRepository.get()
        cartModel = component.cartModelProvider.get()
        accountApi = component.createCartFlowHelper()
        cartService = component.cartServiceProvider.get()
        sessionManager = component.createSharedPreferencesUtil()
        telnetoAccountManager = component.telnetoAccountManagerProvider.get()
        rewardsCache = component.createRewardsAnalytics()
        discountService = component.discountServiceProvider.get()
        subscriptionManager = component.subscriptionsModelProvider.get()
        pointsAnalytics = component.createHomeAnalytics()
    }

    /**
     * The lambda is invoked inside the caller's coroutine scope rather than through requestScope.
     */
    suspend fun loadRewards(refresh: Boolean = false) =
        coroutineScope { with(RewardsInformationLambda(this@RewardsRepository, refresh, null)) { invoke() } }

    suspend fun fetchRewards() = requestScope.executeRequest(ClaimStoreCatalogLambda(this))?.body()

    /**
     * The result is true only for a non-null, successful response; a null response counts as
     * false, and the cache is cleared only on true.
     */
    suspend fun optInChallenge(request: OptInChallengeRequest) = (requestScope.executeRequest(
        OptInChallengeLambda(this, request)
    )?.isSuccessful == true).also {
        if (it) RewardsModel.clearInformation()
    }

    suspend fun optInOffer(request: OptInOfferRequest) = (requestScope.executeRequest(
        OptInOfferLambda(this, request)
    )?.isSuccessful == true).also {
        if (it) RewardsModel.clearInformation()
    }

    suspend fun redeemPoints(request: RedeemPointsRequest): RewardsInformation? = requestScope.executeRequest(
        RedeemPointsCall(this, request)
    )?.run {
        // The error event carries the HTTP status message together with the flag "1".
        if (!isSuccessful) {
            mapOf("cd.appCheckoutErrorDetails" to message(), "cd.appCheckoutError" to "1").run {
                pointsAnalytics.analytics.sendEvent("Claim Reward Error", this)
            }
            return@redeemPoints null
        }

        // A successful response with an empty body returns null without changing the cache or
        // signalling collectors.
        val rewardsInformation = body() ?: return@redeemPoints null

        RewardsModel.information = rewardsInformation

        // Null rewards become an empty list, which clears the saved items.
        cartModel.savedItems = rewardsInformation.rewards ?: listOf()

        // This emits only after RewardsModel and the cart are updated, so collectors read the new
        // state.
        rewardsUpdates.emit(Unit)

        rewardsInformation.also {
            pointsAnalytics.analytics.sendEventWithoutData("Claimed Reward Successfully")
        }
    }
}
