/*
 * Captures the home screen's dependencies and, when invoked with a Composer, forwards them all to
 * HomeScreen. Because it is a (Composer, Int) -> Unit, it can be wrapped and passed wherever a
 * composable lambda is expected. It holds no mutable state of its own. Each call forwards the same
 * constructor values, so what the screen shows changes only through the captured view models,
 * state holders and flows. The flags constructor parameter is not declared as a property, so it is
 * not kept after construction.
 */
package com.telneto.bread.features.home

import androidx.compose.runtime.Composer
import com.telneto.bread.com.telneto.bread.views.mypanerapoints.rewardstore.RewardStoreState
import com.telneto.bread.common.composables.managers.EventChannelManager
import com.telneto.bread.common.views.cartButton.CartButtonStateHolder
import com.telneto.bread.features.cart.bakeryUpsellDrawer.BakeryUpsellViewModel
import com.telneto.bread.features.cart.rewards.RewardsCartViewModel
import analytics2.NavigationAnalytics
import app.orderui.ComposeUtils
import kotlinx.coroutines.flow.SharedFlow

class HomeScreenContentLambda(
    private val viewState: HomeScreenViewState,
    private val cartRewardsViewModel: RewardsCartViewModel,
    private val cartButtonViewState: CartButtonStateHolder.ViewState,
    private val joinAction: HomeActivityClickAction,
    private val signInAction: HomeActivityClickAction,
    private val onBannerPress: HomeScreenCallback,
    private val handleNavDrawer: NavDrawerItemReference,
    private val bannerNotification: BannerNotification,
    private val onOrderButtonClick: StartOrderReference,
    private val onCardTap: CardTapReference,
    private val onCardCtaTap: CardCtaTapReference,
    private val onScreenView: ScreenViewReference,
    private val onNavigateToCart: NavigateToCartReference,
    private val onStartOrder: NavigateToStartOrderReference,
    private val openRewardsScreen: OpenRewardsScreenFunction,
    private val openRewardsChallenges: OpenRewardsChallengesFunction,
    private val cartViewModel: CartViewModel2,
    private val onRequestRefresh: RequestRefreshReference,
    private val eventChannelManager: EventChannelManager,
    private val buttonStateUpdater: ButtonStateUpdater,
    private val bakeryUpsellViewModel: BakeryUpsellViewModel,
    private val navigationAnalytics: NavigationAnalytics,
    private val snackbarError: SnackbarErrorReference,
    private val rewardStoreState: RewardStoreState,
    private val rewardStoreEvents: SharedFlow<RewardStoreEvents>,
    private val onRewardStoreCtaClick: CartRefreshedEvent,
    private val trackViewRewardsOverlay: HomeActivityClickAction,
    private val scopedAction: HomeActivityScopedAction,
    flags: Int,
) : (Composer, Int) -> Unit {

    // Arguments reach HomeScreen by position, and several share a type: joinAction, signInAction
    // and trackViewRewardsOverlay are all HomeActivityClickAction. If two were swapped, the code
    // would still compile but would wire the wrong callback, so keep this order in step with
    // HomeScreen's parameter list.
    override operator fun invoke(composer: Composer, changed: Int) {
        // The incoming changed flags are ignored; the screen is recomposed with fixed flags.
        val updatedChanged = ComposeUtils.updateChangedFlags(585)
        // The composer received from the runtime goes through unchanged, so HomeScreen composes
        // into the caller's composition, followed by the recomputed flags.
        HomeScreen(
            viewState, cartRewardsViewModel, cartButtonViewState, joinAction, signInAction, onBannerPress,
            handleNavDrawer, bannerNotification, onOrderButtonClick, onCardTap, onCardCtaTap, onScreenView,
            onNavigateToCart, onStartOrder, openRewardsScreen, openRewardsChallenges, cartViewModel,
            onRequestRefresh, eventChannelManager, buttonStateUpdater, bakeryUpsellViewModel, navigationAnalytics,
            snackbarError, rewardStoreState, rewardStoreEvents, onRewardStoreCtaClick, trackViewRewardsOverlay,
            scopedAction, composer, updatedChanged
        )
    }
}
