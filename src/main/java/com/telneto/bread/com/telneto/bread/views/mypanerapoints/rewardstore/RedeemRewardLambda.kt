/*
 * Redeems a store reward for points through the view model's repository. A null result shows the
 * default error snackbar; any other result closes the sheet and, if the overlay content has a
 * claim message, shows it as a light snackbar.
 */
package com.telneto.bread.com.telneto.bread.views.mypanerapoints.rewardstore

import com.telneto.bread.R
import com.telneto.bread.common.composables.managers.SnackbarData2
import com.telneto.bread.common.composables.managers.SnackbarManager
import com.telneto.bread.common.extensions.StringResource
import com.telneto.bread.common.models.points.PointsStoreRow
import com.telneto.bread.common.models.points.RedeemPointsRequest
import app.location.SnackbarStyle

class RedeemRewardLambda(
    private val reward: PointsStoreRow.Reward,
    private val viewModel: RewardStoreViewModel
) {
    suspend operator fun invoke() {
        // A reward without an id is neither redeemed nor reported.
        val id = reward.id ?: return
        val success = viewModel.repo.redeemPoints(RedeemPointsRequest(id))
        if (success == null) {
            SnackbarManager.showDarkMessageRes(R.string.default_error_message)
        } else {
            // Close is emitted first, so the sheet closes even when no success snackbar follows.
            viewModel.sheetEvents.emit(RewardStoreViewModel.SheetEvent.Close)
            val rewardsOverlay = viewModel.getRewardsOverlayContent() ?: return
            val successfulClaimSnackbar = rewardsOverlay.successfulClaimSnackbar ?: return
            SnackbarManager.sendSnackbar(
                SnackbarData2(
                    text = StringResource(successfulClaimSnackbar),
                    color = SnackbarStyle.LIGHT
                )
            )
        }
    }
}
