/*
 * Reacts to an activity result for subscription management by branching on its result code. On
 * RESULT_OK it flags the card as updated and hands the returned cards to the annual plan payment
 * view model. It then refreshes payment methods, refetches subscriptions when settings are
 * enabled, writes the default card into the cancellation confirmation state and shows a success
 * snackbar. RESULT_CANCELED shows a failure snackbar, three fixed codes cache the selected term,
 * start a price and plan item refresh, or show a promo error, and any other code does nothing.
 */
package com.telneto.bread.feature__subscriptions.screens.management

import android.app.Activity
import androidx.activity.result.ActivityResult
import com.telneto.bread.R
import com.telneto.bread.common.composables.managers.SnackbarManager
import com.telneto.bread.common.composables.managers.ExecuteParams
import com.telneto.bread.common.models.PaymentCard
import dispatchers.AppDispatchers

class ActivityResultHandlerReference(private val receiver: SubscriptionManagementViewModel) : (ActivityResult) -> Unit {
    override fun invoke(result: ActivityResult) {
        when (result.resultCode) {
            Activity.RESULT_OK -> {
                receiver.paymentCardUpdated = true
                // A missing intent, bundle or extra yields an empty list, so paymentCards
                // is never null.
                val selectedCards = result.data?.extras?.getParcelableArrayList<PaymentCard>("com.telneto.bread.extra.SELECTED_PAYMENT_CARDS") ?: arrayListOf()
                val viewModel = receiver.annualPlanPaymentViewModel
                viewModel.paymentCards = selectedCards
                // Called after paymentCards is replaced, and before getDefaultCard is read below.
                viewModel.refreshPaymentMethods(false)

                if (receiver.subscriptionSettingsEnabled)
                    // Runs only with settings enabled, and its trailing callback is empty.
                    receiver.subscriptionsModel.fetchSubscriptions(true) {}

                val defaultCard = viewModel.getDefaultCard()
                val viewModel1 = receiver.cancellationConfirmationViewModel
                // If state holds null it stays null; copy changes only defaultPaymentMethod.
                viewModel1.state.value = viewModel1.state.value?.copy(defaultPaymentMethod = defaultCard)
                SnackbarManager.showMessageRes(R.string.snackbar_success_update_payment_card)
            }

            Activity.RESULT_CANCELED -> {
                SnackbarManager.showErrorRes(R.string.snackbar_failure_update_payment_card)
            }

            1000000013 -> {
                receiver.subscriptionsModel.cachedTermOptionId = receiver.subscriptionsModel.selectedProgramTermOptionId()
            }

            1231232 -> {
                // Passes a forced price refresh, a plan item refresh and an empty lambda, and when
                // each runs is up to networkManager.
                receiver.networkManager.start(
                    ExecuteParams(
                        { receiver.subscriptionsModel.refreshPrices(AppDispatchers(), true) },
                        { receiver.refreshPlanItems() },
                        {}
                    )
                )
            }

            1231233 -> {
                SnackbarManager.showMessageRes(R.string.apply_promo_error)
            }
        }
    }
}
