/*
 * Serves as a result callback for CancellationViewModel and picks its behaviour from the index it
 * was built with. Index 0 applies a feature flag, 1 finishes a confirmed cancellation, and 2
 * records an accepted offer. Any other index shows the failure snackbar.
 */
package com.telneto.bread.feature__subscriptions.screens.management.cancellation

import com.telneto.bread.common.composables.managers.ExecuteParams
import com.telneto.bread.common.composables.managers.SnackbarManager
import com.telneto.bread.feature__subscriptions.screens.management.ActionCallback
import com.telneto.bread.network.featureflags.SubscriptionWebviewFeatureFlag
import com.telneto.bread.network.models.RewardsModel
import org.joda.time.DateTime

/**
 * Callbacks of [CancellationViewModel]; [index] selects which one runs.
 */
class CancellationResultHandler(
    val viewModel: CancellationViewModel,
    val index: Int,
) : (Any?) -> Unit {

    override fun invoke(result: Any?) {
        when (index) {
            0 -> {
                // A null result falls back to false. A non-null result of another type throws
                // ClassCastException.
                val flag = result as SubscriptionWebviewFeatureFlag?
                viewModel.isSubscriptionWebviewEnabled = flag?.isSubscriptionWebviewEnabled ?: false
            }
            1 -> {
                viewModel.subscriptionsModel.cachedTermOptionId = null
                viewModel.targetServiceModel.resetAndPrefetch()

                viewModel.subscriptionsModel.appliedPromoCode = null

                RewardsModel.clearInformation(viewModel.telnetoAccountManager.session.customerId())

                val params = ExecuteParams(
                    block = { RefreshSubscriptionsCoroutine(viewModel)() },
                    onSuccess = ActionCallback(viewModel, 1),
                    retries = 2,
                )
                // Dismissal is triggered right after execute returns, not after the refresh
                // succeeds. The refresh's success is handled separately by ActionCallback with
                // index 1.
                viewModel.networkManager.execute(params)
                viewModel.dismissEvent.trigger()

                // Remember when the subscription was cancelled
                val time = DateTime.now()
                viewModel.sharedPreferencesUtil.prefs.edit().putLong("SUBSCRIPTION_CANCELLATION_TIME", time.millis)
                    .apply()
            }
            2 -> {
                viewModel.isOfferAccepted = true
                viewModel.dismissEvent.trigger()
                // If temptModal() returns null, the snackbar receives null text. The same applies
                // to the failure branch below.
                SnackbarManager.showSuccess(viewModel.cancelDataState.temptModal()?.successText)
            }
            else -> {
                SnackbarManager.showError(viewModel.cancelDataState.temptModal()?.failureText)
            }
        }
    }
}
