/*
 * Handles a tap on a reward's claim button by logging the tap and then either rejecting the claim
 * with a snackbar or opening a confirmation modal. RewardClaimAction is itself a no-argument
 * function, so it can be passed wherever a () -> Unit callback is expected. Each call reads the
 * overlay content fresh from the view model. Eligibility comes only from the available flag given
 * at construction. The modal's accept button is wired to an ActionCallback and its content to a
 * RewardClaimCallback, both built from the same view model and reward.
 */
package com.telneto.bread.com.telneto.bread.views.mypanerapoints.rewardstore

import analytics2.AnalyticsTracker
import app.location.SnackbarStyle
import callbacks.RewardClaimCallback
import androidx.compose.ui.layout.ContentScale
import com.telneto.bread.com.telneto.bread.features.checkout.ActionCallback
import com.telneto.bread.common.composables.layout.AsyncImageData
import com.telneto.bread.common.composables.layout.modals.Action
import com.telneto.bread.common.composables.layout.modals.HeaderImage
import com.telneto.bread.common.composables.layout.modals.MarkdownText2
import com.telneto.bread.common.composables.layout.modals.ModalController
import com.telneto.bread.common.composables.layout.modals.ModalData
import com.telneto.bread.common.composables.managers.SnackbarData2
import com.telneto.bread.common.composables.managers.SnackbarManager
import com.telneto.bread.common.extensions.StringResource
import com.telneto.bread.common.models.points.PointsStoreRow
import com.telneto.bread.common.models.points.RewardsOverlayContent
import org.joda.time.LocalDate
import org.joda.time.format.DateTimeFormat

/**
 * Holds everything one claim needs. The points value is reported and shown exactly as passed in,
 * not read from the reward.
 */
class RewardClaimAction(
    private val viewModel: RewardStoreViewModel,
    private val reward: PointsStoreRow.Reward,
    private val points: Int,
    private val imageData: AsyncImageData,
    private val available: Boolean
) : () -> Unit {
    override fun invoke() {
        // The tap is logged before any check, so it is recorded even when the claim is then
        // rejected or no modal appears. A missing name or id is replaced by a placeholder string.
        AnalyticsTracker.sendEvent(
            "Claim CTA", mapOf(
                "cd.appRewardName" to (reward.name ?: "No Rewards Available"),
                "cd.appRewardAvailable" to if (available) "Y" else "N",
                "cd.appRewardID" to (reward.id?.toString() ?: "No Rewards ID Available"),
                "cd.appRewardPoints" to points.toString()
            )
        )

        // When this is null, the tap produces no snackbar and no modal, only the claim event
        // above.
        val content: RewardsOverlayContent? = viewModel.getRewardsOverlayContent()

        // A null result sends control to the confirmation branch. For example, available=false
        // with plusReward=true picks the plus-only text, while plusReward false or null picks
        // claimInvalidSnackbar. If the chosen text is itself null, control also goes to the
        // confirmation branch.
        val notAvailableErrorMessage: String? = if (available) {
            null
        } else if (reward.plusReward == true) {
            content?.cyreRixPlusOnlySnackbar
        } else content?.claimInvalidSnackbar

        if (notAvailableErrorMessage != null) {
            SnackbarManager.sendSnackbar(
                SnackbarData2(
                    text = StringResource(notAvailableErrorMessage),
                    color = SnackbarStyle.DARK
                )
            )
            // This error event carries the same text that the snackbar just showed.
            AnalyticsTracker.sendEvent(
                "Ineligible Reward Error", mapOf(
                    "cd.appCheckoutErrorDetails" to notAvailableErrorMessage,
                    "cd.appCheckoutError" to "1",
                    "cd.appRewardName" to (reward.name ?: "No Rewards Available"),
                    "cd.appRewardID" to (reward.id?.toString() ?: "No Rewards ID Available"),
                    "cd.appRewardPoints" to points.toString(),
                )
            )
        } else {
            // Without a confirmation modal in the content, invoke returns silently after the claim
            // event.
            val confirmationModalContent: RewardsOverlayContent.Modal =
                content?.confirmationModal ?: return
            val rewardName = reward.name ?: ""
            // The day count is added to today's local date. For example, 3 gives the date three
            // days ahead, formatted as month/day with no year. A null count leaves the date empty
            // in the modal text.
            val daysFromNow = reward.daysUntilExpiry
            val expirationDate =
                daysFromNow?.let { LocalDate.now().plusDays(it.toInt()).toString(DateTimeFormat.forPattern("MM/dd")) } ?: ""

            // This event is sent only when a confirmation modal is about to open.
            AnalyticsTracker.sendEvent(
                "Claim Confirmation Modal", mapOf(
                    "cd.appRewardID" to (reward.id?.toString() ?: "No Rewards ID Available"),
                    "cd.appRewardPoints" to points.toString()
                )
            )

            // The subtitle resource receives points, rewardName and expirationDate in that order,
            // so its placeholders must follow that order. A missing ctaText gives the accept
            // button an empty label.
            ModalController.show(
                ModalData(
                    headerImage = HeaderImage(imageData, true, ContentScale.a()),
                    title = StringResource(confirmationModalContent.title),
                    description = MarkdownText2(
                        StringResource(
                            confirmationModalContent.subtitle, points, rewardName, expirationDate
                        )
                    ),
                    acceptButton = Action(
                        StringResource(confirmationModalContent.ctaText ?: ""),
                        action = ActionCallback(10, viewModel, reward)
                    ),
                    content = RewardClaimCallback(viewModel, reward, points, 2)
                )
            )
        }
    }
}
