/*
 * Renders the rewards pane: a back header, then either the rewards content for subscribed users or
 * a two-tab row for everyone else. Tab state lives in the MutableIntState fields passed in, so the
 * caller and other effects see the same selection. Selecting a tab writes activeTab and asks
 * homeViewModelRewardsState to load rewards. The tab body is drawn by an AccountHubTabsContent
 * built from the same references this object holds.
 */
package com.telneto.bread.views.accounthub

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.telneto.bread.R
import com.telneto.bread.com.telneto.bread.features.home.rewards.RewardsAndOffersScreenViewState
import com.telneto.bread.com.telneto.bread.views.accounthub.showRewardsContent
import com.telneto.bread.common.composables.layout.BackHeader
import com.telneto.bread.common.composables.layout.CafeColorStyle
import com.telneto.bread.common.extensions.StringResource
import com.telneto.bread.feature__subscriptions.screens.landing.SubscriptionsLandingLayoutData
import com.telneto.bread.features.cart.rewards.RewardsAndOffersState
import com.telneto.bread.features.cart.rewards.RewardsCartViewModel
import com.telneto.bread.views.TabRow
import com.telneto.bread.views.TabStyle
import app.theme.TextStyles
import app.ui.typography.AppDimens
import app.ui.typography.ColorParser
import homerewards.HomeRewardsState

/**
 * Composable wrapper for the left pane. Owns the BackHeader + either
 * AccountHubTabs or showRewardsContent, and reads [rewardsState] inside
 * its own composition scope.
 */
class AccountHubPaneContent(
    val activeTab: MutableIntState,
    val tabIndexState: MutableIntState,
    val rewardsState: State<RewardsAndOffersState>,
    val rewardsAndOffersViewState: RewardsAndOffersScreenViewState,
    val subscriptionsLandingData: SubscriptionsLandingLayoutData,
    val cartRewardsViewModel: RewardsCartViewModel,
    val signInAction: AccountHubLazyProvider,
    val refreshRewardsView: AccountHubRewardsRefresher,
    val homeViewModelRewardsState: HomeRewardsState
)
{
    /**
     * Declared on ColumnScope so it is called from inside a parent Column. The receiver is not
     * used, and all content goes into a nested full-width Column.
     */
    @Composable
    fun ColumnScope.invoke()
    {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(AppDimens.columnSpacing),
            horizontalAlignment = Alignment.Start
        ) {
            // The same nav_rewards string is shown upper-cased as the visible title. It is passed
            // unchanged as the adaText description.
            val title = stringResource(id = R.string.nav_rewards).uppercase()
            val description = stringResource(id = R.string.nav_rewards)
            // Back navigation calls the view state's close callback directly, with no extra
            // handling here.
            BackHeader(
                text = title,
                adaText = description,
                onBack = rewardsAndOffersViewState.close,
                theme = CafeColorStyle.HeartyGreen,
            )
            // Subscribed users never see the tabs, and neither activeTab nor tabIndexState is read
            // or written in this branch.
            if (rewardsAndOffersViewState.isSubscribed)
            {
                // Reading rewardsState.value here means a new rewards state recomposes this
                // branch. signInAction is reused as the reward store CTA callback.
                showRewardsContent(
                    viewState = rewardsAndOffersViewState,
                    challengesView = refreshRewardsView,
                    registerAction = cartRewardsViewModel.onRewardAction,
                    rewardsState = rewardsState.value,
                    homeViewModelRewardsState = homeViewModelRewardsState,
                    onRewardStoreCtaTap = signInAction
                )
            }
            else
            {
                // The second tab's label is the torsadex trademark string for points users,
                // otherwise the sip club string.
                val clubName =
                    if (rewardsAndOffersViewState.isPointsUser) StringResource(R.string.my_telneto_torsadex_trademark)
                    else StringResource(R.string.sip_club)

                // List positions are the indices TabRow reports on selection, and those indices
                // are compared with AccountHubTab values. Reordering this list therefore changes
                // which tab counts as rewards.
                val accountHubTabs = listOf(
                    StringResource(R.string.my_telneto_registered_trademark),
                    clubName
                )

                // The selection lambda is remembered with homeViewModelRewardsState as its only
                // key. It is rebuilt only when that object changes and keeps the activeTab it
                // captured then.
                TabRow(
                    index = activeTab.intValue,
                    headings = accountHubTabs,
                    onTabSelected = remember(homeViewModelRewardsState) {
                        { index: Int ->
                            activeTab.intValue = index

                            // Passes true only when the tapped index equals
                            // AccountHubTab.REWARDS.index, and any other tab passes false.
                            homeViewModelRewardsState.loadRewards(index == AccountHubTab.REWARDS.index)
                        }
                    },
                    style = TabStyle(
                        selectedTextStyle = TextStyles.subtitleSmall.copy(color = ColorParser.selectedTabColor),
                        unselectedTextStyle = TextStyles.captionLarge.copy(color = ColorParser.unselectedTabColor)
                    )
                ) {
                    // A new AccountHubTabsContent is built on each recomposition and invoked
                    // directly with the current composer and 0. Casting rewardsState to
                    // MutableState throws ClassCastException unless the caller supplied a
                    // MutableState.
                    AccountHubTabsContent(
                        activeTab,
                        tabIndexState,
                        rewardsState as MutableState<RewardsAndOffersState>,
                        rewardsAndOffersViewState,
                        subscriptionsLandingData,
                        cartRewardsViewModel,
                        signInAction,
                        refreshRewardsView,
                        homeViewModelRewardsState
                    )(currentComposer, 0)
                }
            }
        }
    }
}
