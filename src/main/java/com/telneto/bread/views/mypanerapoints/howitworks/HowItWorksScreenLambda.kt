/*
 * Captures the how-it-works screen's tab data, content, reward store state and event stream, and
 * callbacks in one object. Its content lambda forwards all of them by name to HowItWorksScreen and
 * holds no logic of its own. The captured values are fixed at construction, so a new state needs a
 * new instance.
 */
package com.telneto.bread.views.mypanerapoints.howitworks

import androidx.compose.runtime.Composable
import com.telneto.bread.com.telneto.bread.views.mypanerapoints.howitworks.OnInfoTappedReference
import com.telneto.bread.com.telneto.bread.views.mypanerapoints.howitworks.OnOpenCtaClickReference
import com.telneto.bread.com.telneto.bread.views.mypanerapoints.rewardstore.RewardStoreState
import com.telneto.bread.com.telneto.bread.views.mypanerapoints.rewardstore.RewardStoreViewModel
import com.telneto.bread.common.extensions.StringResource
import com.telneto.bread.common.models.points.Benefits
import com.telneto.bread.common.models.points.HowToEarn
import kotlinx.coroutines.flow.SharedFlow
import callbacks.ActionCallback

class HowItWorksScreenLambda(
    private val selectedTab: Int,
    private val headings: List<StringResource>,
    private val howToEarn: HowToEarn.Content?,
    private val benefits: Benefits.Content?,
    private val onTabSelected: (Int) -> Unit,
    private val onBackPressed: () -> Unit,
    private val onInfoTapped: OnInfoTappedReference,
    private val rewardStoreViewState: RewardStoreState,
    private val rewardStoreEvents: SharedFlow<RewardStoreViewModel.SheetEvent>,
    private val onRewardStoreCtaClick: OnOpenCtaClickReference,
    private val trackViewRewardsOverlay: ActionCallback
) {
    /**
     * The arguments pass by name, so the constructor's order does not need to match
     * HowItWorksScreen's parameters.
     */
    val content: @Composable () -> Unit = {
        HowItWorksScreen(
            selectedTab = selectedTab,
            headings = headings,
            howToEarn = howToEarn,
            benefits = benefits,
            onTabSelected = onTabSelected,
            onBackPressed = onBackPressed,
            onInfoTapped = onInfoTapped,
            rewardStoreViewState = rewardStoreViewState,
            rewardStoreEvents = rewardStoreEvents,
            onRewardStoreCtaClick = onRewardStoreCtaClick,
            trackViewRewardsOverlay = trackViewRewardsOverlay
        )
    }
}
