/*
 * Loads customer subscriptions and calculated prices in two async jobs that run in parallel in the
 * caller's scope. Each job reuses the value the model already holds unless forceRefetch is set or
 * that value is null. The subscriptions are published through Subscriptions.setSubscriptions
 * before the price response is stored on the model. A null price response after both jobs finish
 * ends in a TelnetoException.
 */
package com.telneto.bread.subscriptions

import com.telneto.bread.common.error.TelnetoException
import com.telneto.bread.common.models.Subscriptions
import com.telneto.bread.network.utils.ApiHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

class FetchSubscriptionsAndPrices(
    private val subscriptionsModel: SubscriptionsModel,
    private val forceRefetch: Boolean
) {
    suspend fun CoroutineScope.fetch() {
        val getSubscriptions = async {
            // A reload happens only for a signed-in user; when signed out, the held subscriptions
            // are returned, which may be null.
            if ((forceRefetch || subscriptionsModel.getCustomerSubscriptions() == null) && subscriptionsModel.telnetoAccountManager.isSignedIn()) {
                subscriptionsModel.loadSubscriptions()
            } else {
                subscriptionsModel.getCustomerSubscriptions()
            }
        }

        val calculatePrices = async {
            if (forceRefetch || subscriptionsModel.calculatePricesResponse == null) {
                val subscriptionRepository = subscriptionsModel.subscriptionRepository
                val activeSubscription = subscriptionsModel.getActiveSubscription()
                // The cafe id falls back from the active subscription to the global config
                // default, then to the literal 500000.
                val cafeId = activeSubscription?.cafeId
                    ?: subscriptionsModel.globalConfig.subscriptionDefaultCafeId
                    ?: 500000L
                val defaultSubscriptionProgramId = subscriptionsModel.globalConfig.defaultSubscriptionProgramId
                // A null promo code is sent when the promo has changed; otherwise the applied code
                // is sent.
                val promoCode = if (subscriptionsModel.isPromoChanged()) null else subscriptionsModel.appliedPromoCode
                val selectedCafeId = subscriptionsModel.selectedCafeId

                ApiHelper.simpleRequest(CalculatePricesLambda(
                    subscriptionCafeId = cafeId.toInt(),
                    subscriptionProgramId = defaultSubscriptionProgramId.toInt(),
                    promoCode = promoCode,
                    subscriptionRepository = subscriptionRepository,
                    selectedCafeId = selectedCafeId
                ))
            } else {
                subscriptionsModel.calculatePricesResponse
            }
        }

        val subscriptions = getSubscriptions.await()
        Subscriptions.setSubscriptions(subscriptions)

        subscriptionsModel.calculatePricesResponse = calculatePrices.await()

        if (subscriptionsModel.calculatePricesResponse == null) throw TelnetoException()
    }
}
