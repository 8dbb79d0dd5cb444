/*
 * Closes registration in one of two ways. Kind 0 clears the tier, plan and promo selections and
 * finishes with a custom result code. Any other kind hands off to the back-press dispatcher.
 */
package com.telneto.bread.feature__subscriptions.screens.registration.views

class ResultOrBackAction(private val activity: SubscriptionsRegistrationActivity,
                         private val kind: Int) : () -> Unit {
    override operator fun invoke() {
      when (kind) {
        0 -> {
          activity.apply {
            setResult(1000000013)
            registrationViewModel.registrationState.apply {
              selectedTier = null
              selectedPlan = null
              appliedPromo = null
            }
            finishWithResult()
          }
            }
        else -> activity.onBackPressedDispatcher.onBackPressed()
      }
    }
}
