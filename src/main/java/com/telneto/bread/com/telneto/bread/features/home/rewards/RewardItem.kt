package com.telneto.bread.com.telneto.bread.features.home.rewards

import androidx.compose.ui.graphics.Color
import com.telneto.bread.common.extensions.StringResource
import com.telneto.bread.common.models.ProgressBarStyle

/**
 * A completed challenge's card in the rewards lists: its headline and tier label, the progress it
 * reached, and what a tap on its link does.
 */
data class RewardItem(
    val completedHeadline: StringResource,
    val completedHeadlineColor: Color,
    val tierCompleted: String,
    val trackerUnits: String,
    val progressBarStyle: ProgressBarStyle,
    val contentImg: String,
    val openGraphLogoImage: String,
    val modalHeadline: String,
    val shouldShowProgressBar: Boolean,
    val processedCount: String,
    val qualifyingBalance: Int,
    val trackerUnitType: String?,
    val description: String,
    val ctaTextUncompleted: String,
    val progressBarEndColor: String,
    val isCompletedTierReached: Boolean,
    val handleDeepLinkTapped: (String?) -> Unit,
)
