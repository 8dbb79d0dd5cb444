/*
 * Reacts to the result of an activity launched during subscription registration by branching on
 * the result code. Two custom codes refresh the auto-applied promo and reset plan state, then show
 * a message only if a promo ends up applied. RESULT_OK submits a payment request with the returned
 * cards.
 */
package com.telneto.bread.feature__subscriptions.screens.registration.views

import android.app.Activity
import androidx.activity.result.ActivityResult
import com.telneto.bread.common.composables.managers.SnackbarManager
import com.telneto.bread.feature__subscriptions.screens.registration.SubscriptionRegistrationViewModel
import com.telneto.bread.R

class ActivityResultHandler(private val receiver: SubscriptionRegistrationViewModel) : (ActivityResult) -> Unit {

  override operator fun invoke(it: ActivityResult) {
      // Refresh and reset run before the promo check, so the snackbar reflects the updated promo.
      if (it.resultCode == 1231232) {
          receiver.updateAutoAppliedPromo()
          receiver.resetPlanState()
          if (receiver.registrationState.appliedPromo != null) {
              /* show toast to indicate user that promo was applied */
              SnackbarManager.showMessageRes(R.string.applied_subscription_promo)
          }
      }
      if(it.resultCode == 1231234) {
          receiver.updateAutoAppliedPromo()
          receiver.resetPlanState()
          if (receiver.registrationState.appliedPromo != null) {
              /* show toast to indicate user that promo was applied */
              SnackbarManager.showMessageRes(R.string.change_promo_code_success_message)
          }
      }
      if (it.resultCode == Activity.RESULT_OK) {
          // A missing intent, extras bundle or card list yields an empty list rather than null.
          receiver.annualPlanModel.paymentCards =
              it.data?.extras?.getParcelableArrayList("com.telneto.bread.extra.SELECTED_PAYMENT_CARDS") ?: arrayListOf()
          receiver.annualPlanModel.submitPaymentRequest(false)
      }
  }
}
