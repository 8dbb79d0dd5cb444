/*
 * Sends a promo code for an existing subscription to SubscriptionService.applyPromo and expects no
 * response body. The init block sets the service from the app component, so call() can run right
 * after construction. call() copies the subscription's ids and the code into a Request and passes
 * the service call to the inherited execute.
 */
package com.telneto.bread.network.fetchtasks

import app.injection.AppGlobals
import com.telneto.bread.common.models.ClientType
import com.telneto.bread.common.models.Subscription
import com.telneto.bread.network.retrofit.RetrofitCallback
import com.telneto.bread.network.services.SubscriptionService
import javax.inject.Inject

class ApplySubscriptionPromoTask(
    val subscription: Subscription,
    val promoCode: String,
) : RetrofitCallback<Void>() {
    @Inject
    lateinit var subscriptionService: SubscriptionService

    init {
        // inject dependencies from the app component
        ApplySubscriptionPromoTask_MembersInjector.injectSubscriptionService(
            this,
            AppGlobals.appComponent.subscriptionServiceProvider.get(),
        )
    }

    fun call() {
        val request =
            Request(
                subscription.subscriptionId,
                subscription.programId,
                subscription.customerId?.toString(),
                this.promoCode,
                subscription.cafeId,
            )

        execute(subscriptionService.applyPromo(request))
    }

    data class Request(
        val subscriptionId: String?,
        val programId: Long?,
        val customerId: String?,
        val promoCode: String?,
        val cafeId: Long?,
        val clientType: ClientType = ClientType.MOBILE_ANDROID
    )
}
