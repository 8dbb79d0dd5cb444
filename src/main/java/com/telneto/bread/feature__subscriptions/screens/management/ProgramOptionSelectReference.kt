/*
 * Handles a plan option choice. Unless the first argument is true, it caches the chosen term
 * option id, its auto-applied promo code and the given id as cachedProgramOptionId on the
 * subscriptions model, rebuilds the plan list and sends ManagementThirdAction.
 */
package com.telneto.bread.feature__subscriptions.screens.management

import com.telneto.bread.common.models.subscriptions.TermOption

class ProgramOptionSelectReference(private val viewModel: SubscriptionManagementViewModel) : (Boolean, TermOption, Int?) -> Unit {
    override operator fun invoke(it: Boolean, selectedOption: TermOption, consultantId: Int?) {
        if (it) {
            return
        }
        viewModel.run {
            subscriptionsModel.cachedTermOptionId = selectedOption.programTermOptionId
            subscriptionsModel.appliedPromoCode = selectedOption.autoAppliedPromoCode
            subscriptionsModel.cachedProgramOptionId =
                consultantId
            refreshPlanItems()
            eventChannelManager.send(ManagementThirdAction.INSTANCE)
        }
    }
}
