package com.telneto.bread.order

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Refreshes the repository data and then reloads the dynamic pricing rules.
 */
class PricingRefreshLambda(val loader: PricingRulesLoader) {
    class PricingRefreshInnerLambda(val loader: PricingRulesLoader) {
        suspend fun invoke() {
            loader.rewardsRepository.loadRewards()
            loader.loadDynamicPricingRules()
        }
    }

    /**
     * Suspends until the refresh finishes. Rewards are always requested before the pricing rules
     * are reloaded.
     */
    suspend fun CoroutineScope.invoke() {
        launch {
            PricingRefreshInnerLambda(loader).invoke()
        }.join()
    }
}
