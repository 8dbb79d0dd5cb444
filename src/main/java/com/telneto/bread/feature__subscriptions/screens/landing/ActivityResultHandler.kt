/*
 * Activity-result callback that, only for result code 100003001, asks the landing view model's
 * annual plan controller to submit a payment, passing a `LandingActionHandler(receiver, 1)`.
 */
package com.telneto.bread.feature__subscriptions.screens.landing

import androidx.activity.result.ActivityResult

class ActivityResultHandler(
    private val receiver: LandingViewModel
) : (ActivityResult?) -> Unit {
    override fun invoke(activityResult: ActivityResult?) {
        // A null result or any other code does nothing.
        if (activityResult?.resultCode == 100003001) {
            val onFinally = LandingActionHandler(
                this.receiver, 1
            )
            receiver.annualPlanController.submitPaymentRequest(cardSelected = onFinally)
        }
    }
}
