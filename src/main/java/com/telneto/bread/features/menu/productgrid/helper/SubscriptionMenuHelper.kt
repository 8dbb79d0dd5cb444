/*
 * Answers subscription questions for the product grid: the program's acquisition merchandising
 * category, whether a subscription offer may be shown, and, statically, whether an opt set is a
 * subscription item under the current dynamic pricing rules. The three dependencies are marked for
 * field injection but are also assigned in init from the app component, so they are set as soon as
 * the object is constructed.
 */
package com.telneto.bread.features.menu.productgrid.helper

import com.telneto.bread.TelnetoApp
import com.telneto.bread.common.models.OptSet
import com.telneto.bread.common.models.SubscriptionTiersContent
import com.telneto.bread.order.DynamicPricing
import com.telneto.bread.order.model.CartOfferPricing
import com.telneto.bread.subscriptions.SubscriptionsModel
import app.auth2.AuthManager as TelnetoAccountManager
import javax.inject.Inject
import app.di2.DaggerAppComponent

class SubscriptionMenuHelper @Inject constructor() {

    @Inject
    lateinit var subscriptionsModel: SubscriptionsModel

    @Inject
    lateinit var subscriberPricingHelper: CartOfferPricing

    @Inject
    lateinit var telnetoAccountManager: TelnetoAccountManager

    init {
        val appComponent = TelnetoApp.getAppComponent() as DaggerAppComponent

        subscriptionsModel = appComponent.subscriptionsModel.get()
        subscriberPricingHelper = appComponent.createCartModelFromChain()
        telnetoAccountManager = appComponent.telnetoAccountManager.get()
    }

    fun getMerchandisingCategory(): SubscriptionTiersContent.MerchandisingCategory? {
        return subscriptionsModel.subscriptionProgram()?.content?.acquisition?.merchandisingCategory
    }

    /**
     * Returns false only when the user is logged in and a subscription flow is active; logged-out
     * users always get true.
     */
    fun canShowSubscriptionOffer(): Boolean {
        if (telnetoAccountManager.isLoggedIn()) {
            if (subscriptionsModel.isSubscriptionFlowActive()) {
                return false
            }
        }
        return true
    }

    companion object {
        @JvmStatic
        fun isSubscriptionItem(optSet: OptSet?): Boolean {
            // With no current pricing rules nothing counts as a subscription item; otherwise only
            // the first rule whose itemId matches is consulted.
            val rules = DynamicPricing.currentRules ?: return false
            return rules.items?.firstOrNull { it.itemId == optSet?.itemId }?.subscription?.isSubscriptionItem == true
        }
    }
}
