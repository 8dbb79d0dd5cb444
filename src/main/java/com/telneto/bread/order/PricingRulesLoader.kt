package com.telneto.bread.order

import app.auth2.AuthManager
import com.telneto.bread.common.error.TelnetoException
import com.telneto.bread.common.models.DynamicPricingRules
import com.telneto.bread.network.services.MenuService
import com.telneto.bread.network.utils.GlobalConfigModel
import com.telneto.bread.repositories.RewardsRepository
import com.telneto.bread.subscriptions.SubscriptionManager
import app.injection.AppGlobals
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Response
import javax.inject.Inject

class PricingRulesLoader @Inject constructor(
    val menuService: MenuService,
    val cartModel: OrderCartManager,
    telnetoAccountManager: AuthManager,
    val dynamicPricingModel: DynamicPricing,
    val rewardsRepository: RewardsRepository,
    val globalConfigModel: GlobalConfigModel,
    subscriptionsModel: SubscriptionManager
) {

    init {
        // Reads the app component; nothing is injected into this class
        AppGlobals.appComponent
    }

    suspend fun loadDynamicPricingRules() {
        val function: (() -> Unit)? = null
        try {
            // With no pricing context for the cart, no request is made and the current rules stay
            // as they are.
            val pricingContext = dynamicPricingModel.buildPricingContext(cartModel.cart)
                ?: return
            val response: Response<DynamicPricingRules> =
                menuService.getDynamicPricingRulesAsync(
                    pricingContext,
                    globalConfigModel.isFutureOrdersEnabled()
                )
            // An unsuccessful response leaves the current rules untouched. Only TelnetoException is
            // caught, so other failures reach the caller.
            if (response.isSuccessful) {
                DynamicPricing.updateRules(response.body())
                // The context is attached to the rules just stored, so this must follow
                // updateRules.
                DynamicPricing.currentRules?.context = pricingContext
                function?.invoke()
            }
        } catch (e: TelnetoException) {
            function?.invoke()
        }
    }

    suspend fun refreshDynamicPricing() {
        // Moves the network call and the rule update onto the IO dispatcher.
        withContext(Dispatchers.IO) {
            loadDynamicPricingRules()
        }
    }
}
