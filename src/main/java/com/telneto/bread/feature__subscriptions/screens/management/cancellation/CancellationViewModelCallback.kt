package com.telneto.bread.feature__subscriptions.screens.management.cancellation

import com.telneto.bread.common.composables.managers.SnackbarManager
import com.telneto.bread.network.featureflags.SubscriptionWebviewFeatureFlag
import com.telneto.bread.network.models.RewardsModel
import org.joda.time.DateTime

/**
 * The callbacks of [CancellationViewModel2]; [kind] selects one: 0 takes the subscription webview
 * flag, 1 follows a finished unsubscribe, 2 an applied cancellation reward, 3 a failed one.
 */
internal class CancellationViewModelCallback(
    private val viewModel: CancellationViewModel2,
    private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        when (kind) {
            // A null flag counts as disabled.
            0 -> viewModel.confirmationDrawer.useWebFlow =
                (result as SubscriptionWebviewFeatureFlag?)?.isSubscriptionWebviewEnabled ?: false
            1 -> {
                // The local subscription, promo and rewards state is cleared and the cancellation
                // time kept (the post-cancellation card reads it), then the drawer closes.
                viewModel.targetServiceModel.resetAndPrefetch()
                viewModel.subscriptionsModel.cachedTermOptionId = null
                viewModel.subscriptionsModel.appliedPromoCode = null
                RewardsModel.clearInformation(viewModel.programRepository.accountStore.customerId())
                viewModel.errorHandler.setUnsubscribeTime(DateTime.now().millis)
                viewModel.navigationChannel.navigateToPrimary()
            }
            2 -> viewModel.navigationChannel.navigateToPrimary()
            else -> {
                SnackbarManager.showMessage()
                viewModel.navigationChannel.navigateToPrimary()
            }
        }
    }
}
