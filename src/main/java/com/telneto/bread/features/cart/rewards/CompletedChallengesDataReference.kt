/*
 * Converts completed challenges into RewardItem display models as a function value bound to
 * RewardsCartViewModel. A null list yields an empty list, and entries without completedContent are
 * dropped. Each kept entry gets a color chosen by challenge type, plus the view model's completed
 * title and openRewardLink as its deep-link handler.
 */
package com.telneto.bread.features.cart.rewards

import com.telneto.bread.common.models.CompletedChallenge
import com.telneto.bread.com.telneto.bread.features.home.rewards.RewardItem
import app.ui.typography.ColorParser

class CompletedChallengesDataReference(private val receiver: RewardsCartViewModel) : (List<CompletedChallenge>?) -> List<RewardItem> {
    override fun invoke(completedChallenges: List<CompletedChallenge>?): List<RewardItem> {
        return completedChallenges?.mapNotNull {
            // For the color, "USC" gets uscChallengeColor, while "CyreRix" and every other type,
            // including a null type mapped to "", get challengeColor.
            it.completedContent?.let { completedContent ->
                val tierColor =
                    when (completedContent.challengeType ?: "") {
                        "USC" -> ColorParser.uscChallengeColor
                        "CyreRix" -> ColorParser.challengeColor
                        else -> ColorParser.challengeColor
                    }

                // formatBalance receives qualifyingBalance as both its second and third argument,
                // so a balance of 5 passes "5" and "5"; the entry's own balance goes only to
                // processedCount.
                RewardItem(
                    completedHeadline = receiver.completedTitle(),
                    completedHeadlineColor = tierColor,
                    tierCompleted = "Completed",
                    trackerUnits = RewardsCartViewModel.formatBalance(
                        completedContent.trackerUnits ?: "",
                        completedContent.challengeConfig.qualifyingBalance.toString(),
                        completedContent.challengeConfig.qualifyingBalance.toString()
                    ),
                    progressBarStyle = completedContent.getProgressBarStyle(),
                    contentImg = "",
                    openGraphLogoImage = "",
                    modalHeadline = completedContent.headline,
                    shouldShowProgressBar = completedContent.shouldShowProgressBar,
                    processedCount = it.balance,
                    qualifyingBalance = completedContent.challengeConfig.qualifyingBalance,
                    trackerUnitType = completedContent.trackerUnits,
                    description = completedContent.description,
                    ctaTextUncompleted = "",
                    progressBarEndColor = "",
                    isCompletedTierReached = true,
                    handleDeepLinkTapped = receiver::openRewardLink,
                )
            }
        } ?: listOf()
    }


}
