/*
 * Builds the rewards shown on the scan screen and stores them, wrapped in a header, in the view
 * model's uiState. Held rewards are filtered, expanded, sorted by expiry and mapped to cards.
 * Limited-time offers marked for the home carousel are added after them. The header is written
 * only when the global config carries scan-to-pay data.
 */
package com.telneto.bread.com.telneto.bread.views.scanning

import callbacks.ActionCallback
import com.telneto.bread.R
import com.telneto.bread.com.telneto.bread.features.LtoCardClickAction
import com.telneto.bread.com.telneto.bread.features.OffersCardsRepository
import com.telneto.bread.com.telneto.bread.views.orderconfirmation.recovery.RewardState
import com.telneto.bread.common.composables.layout.AsyncImageData
import com.telneto.bread.common.extensions.StringResource
import com.telneto.bread.common.models.DateFormatter
import com.telneto.bread.common.models.Destination
import com.telneto.bread.common.utils.RewardUtils
import com.telneto.bread.network.utils.getScanToPayData
import kotlinx.coroutines.flow.update

internal class LoadScanningCards(private val viewModel: ScanAndEarnViewModel) {
    suspend operator fun invoke() {
        // Rewards that are only valid for delivery are skipped
        val rewards = viewModel.rewardsRepository.runRequest()?.rewards?.filter {
            // A reward is dropped only when DELIVERY is its single destination. One that lists
            // DELIVERY plus any other destination is kept.
            !(it.destinations.size == 1 && it.destinations.contains(Destination.DELIVERY))
        }?.let { holdingRewards ->
            val imageLoader = viewModel.imageLoader
            // If the request or its rewards list is null, this block is skipped and rewards falls
            // back to an empty list, so the offer cards can still appear.
            RewardUtils.expandRewardQuantities(holdingRewards)
                .sortedWith(RewardExpiryComparator())
                .map { reward ->
                    RewardState(
                        title = reward.name,
                        expire = StringResource(
                            resourceId = R.string.cart_summary_rewards_expires_on,
                            DateFormatter().getDateForReward(reward.expiryDate)
                        ),
                        image = AsyncImageData(
                            data = imageLoader.buildMenuImageUri(
                                reward.discCode?.toString() ?: "",
                                imageLoader.rewardSmallIconUri,
                                ".jpg"
                            ),
                            "",
                            imageResource = R.drawable.ico_rewards_generic_small
                        ),
                        ActionCallback(reward),
                        {}
                    )
                }
        } ?: emptyList()
        // Reads the shared ltoCards list. Each card eligible for the home carousel becomes a
        // RewardState whose click runs LtoCardClickAction, and every other card maps to null and
        // is dropped.
        val ltoCards = OffersCardsRepository.ltoCards.mapNotNull {
            if (!(it.eligiblePagesSet.contains("homeCarousel"))) {
                null
            } else {
                RewardState(
                    title = it.carouselCopyHeadline,
                    expire = StringResource(
                        resourceId = R.string.cart_summary_rewards_expires_on,
                        DateFormatter().getDateForReward(it.promoCodeExpirationDate)
                    ),
                    image = it.carouselIconImageData,
                    LtoCardClickAction(it),
                    {}
                )
            }
        }
        // In the combined list, held rewards come first, in expiry order, and the offer cards
        // follow in their repository order.
        val totalRewards = (rewards + ltoCards)
        // Without scan-to-pay data, uiState is left untouched, so any reward header already shown
        // stays as it was.
        viewModel.getGlobalConfigModel().getScanToPayData()?.let { scanToPayData ->
            viewModel.uiState.update {
                it.copy(rewardData = viewModel.buildHeader(scanToPayData, totalRewards))
            }
        }
    }
}
