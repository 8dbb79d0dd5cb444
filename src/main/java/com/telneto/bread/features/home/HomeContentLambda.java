/*
 * Composable body of the home screen. On each run that is not skipped, it reads the latest home
 * state and cart button state from the activity's view models, wraps view model and activity
 * methods in callback objects, and passes everything positionally to HomeScreen. The reward store
 * state and coroutine scope come from the caller. Nothing is kept between runs: every callback
 * object is created anew on each pass.
 */
package com.telneto.bread.features.home;

import androidx.compose.runtime.Composer;

import com.telneto.bread.com.telneto.bread.views.mypanerapoints.rewardstore.RewardStoreState;
import com.telneto.bread.com.telneto.bread.views.mypanerapoints.rewardstore.RewardStoreViewModel;
import com.telneto.bread.common.composables.managers.EventChannelManager;
import com.telneto.bread.common.views.cartButton.CartButtonStateHolder;
import com.telneto.bread.features.cart.bakeryUpsellDrawer.BakeryUpsellViewModel;
import com.telneto.bread.features.cart.rewards.RewardsCartViewModel;

import analytics2.NavigationAnalytics;
import app.orderui.ComposeUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.SharedFlow;

public final class HomeContentLambda implements Function2 {
    /**
     * All three fields are final, so a different reward store state or scope reaches HomeScreen
     * only through a new instance of this lambda.
     */
    public final HomeActivity activity;
    public final RewardStoreState rewardStoreState;
    public final CoroutineScope coroutineScope;

    public HomeContentLambda(HomeActivity activity, RewardStoreState rewardStoreState, CoroutineScope coroutineScope) {
        this.activity = activity;
        this.rewardStoreState = rewardStoreState;
        this.coroutineScope = coroutineScope;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Flags masked by 11 equal to 2, with composer.w() true, take the composer.D() path and
        // draw nothing. Any other flag value rebuilds the whole screen from fresh reads.
        if ((((Number) obj2).intValue() & 11) == 2 && composer.w()) {
            composer.D();
        } else {
            int i = HomeActivity.DEFAULT_RESULT_CODE;
            HomeActivity homeActivity = this.activity;
            // The current view state is read on every run, so each pass hands the latest values
            // down.
            // Collected as state, so a new home state runs this lambda again.
            HomeState homeState = (HomeState) ComposeUtils.collectAsState(homeActivity.getHomeViewModel().getHomeState().getState(), composer, 8).getValue();
            // The screen view state is derived by the view model from the home state collected
            // just above, so both reflect the same pass.
            HomeScreenViewState homeScreenViewState = homeActivity.getHomeViewModel().screenViewState(homeState);
            CartButtonStateHolder.ViewState viewState = homeActivity.getHomeViewModel().getEventHandler().getViewState().getValue();
            RewardsCartViewModel rewardsViewModel = homeActivity.getRewardsViewModel();
            // The banner's tap: the next pending order's curbside notice and status screen.
            HomeScreenCallback homeScreenCallback = new HomeScreenCallback(homeActivity.getHomeViewModel(), 6);
            // Each reference object below wraps the same home view model, so these tap and refresh
            // callbacks are all routed to it.
            NavDrawerItemReference callback = new NavDrawerItemReference(homeActivity.getHomeViewModel());
            OnTextLinkReference callback2 = new OnTextLinkReference(homeActivity.getHomeViewModel());
            StartOrderReference callback3 = new StartOrderReference(homeActivity.getHomeViewModel());
            CardTapReference callback4 = new CardTapReference(homeActivity.getHomeViewModel());
            CardCtaTapReference callback5 = new CardCtaTapReference(homeActivity.getHomeViewModel());
            ScreenViewReference callback6 = new ScreenViewReference(homeActivity.getHomeViewModel());
            NavigateToCartReference callback7 = new NavigateToCartReference(homeActivity.getHomeViewModel());
            NavigateToStartOrderReference callback8 = new NavigateToStartOrderReference(homeActivity.getHomeViewModel());
            OpenRewardsChallengesFunction callback9 = new OpenRewardsChallengesFunction(homeActivity.getHomeViewModel());
            OpenRewardsScreenFunction callback10 = new OpenRewardsScreenFunction(homeActivity.getHomeViewModel());
            HomeBannerState callback11 = new HomeBannerState(homeActivity.getHomeViewModel());
            RequestRefreshReference onRefresh = new RequestRefreshReference(homeActivity.getHomeViewModel());
            // The event channel manager fills HomeScreen's home event flow slot, and the bakery
            // upsell handler fills its banner-tapped slot.
            EventChannelManager homeEventFlow = homeActivity.getHomeViewModel().getComposableManager();
            BakeryUpsellRuleHandler homeScreenBannerTappedFlow = new BakeryUpsellRuleHandler(homeActivity.getHomeViewModel());
            BakeryUpsellViewModel bakeryUpsellViewModel = homeActivity.getBakeryUpsellViewModel();
            NavigationAnalytics navigationAnalytics = homeActivity.getHomeViewModel().getNavigationAnalytics();
            SnackbarErrorReference callback12 = new SnackbarErrorReference(homeActivity.getHomeViewModel());
            // The reward store view model is read twice; both reads give the activity's one instance.
            SharedFlow sheetEventFlow = homeActivity.getRewardStoreViewModel().getSheetEventFlow();
            // Unlike the callbacks above, this CTA click callback targets the reward store view
            // model rather than the home view model.
            OpenCtaClickReference openCtaClickReference = new OpenCtaClickReference(homeActivity.getRewardStoreViewModel());
            // Variants 2, 3 and 4 of the same activity action class fill HomeScreen's nav bar
            // update, snackbar and sheet-opening slots. Changing a variant number changes which
            // activity behavior that slot runs.
            HomeActivityClickAction updateNavBarData = new HomeActivityClickAction(homeActivity, 2);
            HomeActivityClickAction snackbarAction = new HomeActivityClickAction(homeActivity, 3);
            HomeActivityClickAction openSheet = new HomeActivityClickAction(homeActivity, 4);
            // Uses the caller's coroutine scope rather than one made here, so work started by the
            // challenge handler is tied to that scope and not to this pass.
            HomeActivityScopedAction rewardsChallengeHandler = new HomeActivityScopedAction(this.coroutineScope, homeActivity, 3);
            // Arguments are positional, in HomeScreen's order: callback8 (start order) follows
            // callback7 (cart), then the rewards screen (callback10) before the challenges (callback9).
            HomeScreenKt.HomeScreen(homeScreenViewState, rewardsViewModel, viewState, updateNavBarData, snackbarAction, homeScreenCallback, callback, callback2, callback3, callback4, callback5, callback6, callback7, callback8, callback10, callback9, callback11, onRefresh, homeEventFlow, homeScreenBannerTappedFlow, bakeryUpsellViewModel, navigationAnalytics, callback12, this.rewardStoreState, sheetEventFlow, openCtaClickReference, openSheet, rewardsChallengeHandler);
        }
        return Unit.INSTANCE;
    }
}
