/*
 * Runs one drawer action chosen by caseId. Case 0 opens the step CTA confirmation modal, and case
 * 1 applies a promo only when credit is applied. Any other value starts payment, then finishes
 * either the upgrade path or the cart path. SubscriptionDrawerCallback builds this action with
 * caseId 2 as the success step of its follow-up request, so that call lands in the last branch.
 */
package com.telneto.bread.feature__subscriptions.subscriptionDrawers

import androidx.lifecycle.viewModelScope
import com.telneto.bread.R
import com.telneto.bread.common.composables.layout.modals.ModalHeader as InfoModalConfig
import com.telneto.bread.common.composables.layout.modals.RewardModalState
import com.telneto.bread.common.composables.managers.NavigationEvent
import com.telneto.bread.common.composables.managers.SnackbarManager
import com.telneto.bread.common.extensions.StringResource
import com.telneto.bread.common.models.PromoUpdate
import com.telneto.bread.common.models.subscriptions.durationForTracking
import kotlinx.coroutines.launch
import app.ui.typography.ContentDescriptions
import app.ui.typography.TelnetoColors

class SubscriptionDrawerAction(
    val viewModel: SubscriptionDrawerViewModel,
    val caseId: Int): ()->Unit  {
    override operator fun invoke() {
        when (caseId) {
            0 -> viewModel.navigationChannel.navigate(NavigationEvent.HandleSubscriptionStepCtaClickConfirmationModal)
            // With no applied credit, case 1 does nothing.
            1 -> if (viewModel.subscriptionsModel.appliedCredit != null) {
                SnackbarManager.showMessageRes(R.string.applied_subscription_promo)
                viewModel.drawerPresenter.update(PromoUpdate(27))
            }
            else -> {
                // launch returns at once, so the analytics, modal and cart steps below run without
                // waiting for payment() to finish and without checking whether it succeeded.
                viewModel.viewModelScope.launch { viewModel.payment() }
                if (viewModel.isUpgrade) {
                    val upgradeAnalytics = viewModel.upgradeDrawerAnalytics
                    // A missing program or term option becomes an empty string, so with neither
                    // selected the tracked value is Coffee_Enrollment||.
                    val tierName = viewModel.subscriptionsModel.selectedProgramOption()?.name.orEmpty()
                    val tierDuration = viewModel.subscriptionsModel.selectedTermOption()?.durationForTracking.orEmpty()
                    upgradeAnalytics.analytics.trackState("Tier_Upgrade_Modal",
                        mapOf("cd.appCoffeeEnrollment" to "Coffee_Enrollment|$tierName|$tierDuration"))
                    // info is set before visible is switched on, so the modal has its
                    // content when it appears.
                    RewardModalState.info = InfoModalConfig(
                        title = StringResource(R.string.upgrade_success_modal_title),
                        imageResId = R.drawable.beverage_icon_white,
                        backgroundColor = TelnetoColors.GrayLightest,
                        titleColor = TelnetoColors.Black,
                        buttonTextColor = TelnetoColors.TelnetoBlue,
                        buttonContentDescription = ContentDescriptions.UpgradeDrawerModalButton
                    )
                    RewardModalState.visible.value = true
                    // The modal state lives in RewardModalState rather than in this drawer, so it
                    // stays set while navigation leaves the drawer.
                    viewModel.navigationChannel.goBack()
                } else {
                    // The cart flag is only ever set to true here, and only when the cart already
                    // holds items; updateCartAfterSubscription runs either way.
                    if (!viewModel.orderManager.isCartEmpty) {
                        viewModel.orderManager.didSubscribeInCart = true
                    }
                    viewModel.updateCartAfterSubscription(null)
                }
            }
        }
    }
}
