/*
 * Adds a suspend request for the gift card rules to the annual plan view model.
 */
package com.telneto.bread.feature__subscriptions.composables.annualPlanComposables

import com.telneto.bread.network.models.GiftCardRules
import com.telneto.bread.network.utils.ApiHelper
import com.telneto.bread.subscriptions.GiftCardRulesLambda

/**
 * Builds a GiftCardRulesLambda from the view model's subscriptions repository and a null second
 * argument. ApiHelper.simpleRequest returns a nullable GiftCardRules.
 */
suspend fun AnnualPlanPaymentViewModel.fetchGiftCardRules(): GiftCardRules? {
    return ApiHelper
        .simpleRequest(GiftCardRulesLambda(subscriptionsRepository, null))
}
