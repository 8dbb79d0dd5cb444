/*
 * Handles an activity result for the annual plan flow by submitting a payment request through the
 * landing view model's annual plan controller.
 */
package com.telneto.bread.views.accounthub

import androidx.activity.result.ActivityResult
import com.telneto.bread.feature__subscriptions.composables.annualPlanComposables.AnnualPlanPaymentViewModel
import com.telneto.bread.feature__subscriptions.screens.landing.LandingActionHandler
import com.telneto.bread.feature__subscriptions.screens.landing.LandingViewModel

class AnnualPlanResultHandler(
    private val landingViewModel: LandingViewModel
) : (ActivityResult?) -> Unit {

    override fun invoke(activityResult: ActivityResult?) {
        val result = activityResult
        // Only a non-null result with exactly this result code goes on; any other code, including
        // a cancelled result, is ignored.
        if (result != null && result.resultCode == 100003001) {
            // Variant 1 of LandingActionHandler is passed as the card selection callback.
            val actionHandler = LandingActionHandler(landingViewModel, 1)
            landingViewModel.annualPlanController.submitPaymentRequest(cardSelected = actionHandler)
        }
    }
}
