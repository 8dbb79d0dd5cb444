/*
 * Outer composable for the home activity. On its first composition it wires URI events, both
 * navigation handlers and activity events to the activity. On every run it collects the reward
 * store state, keeps a single coroutine scope, and hands both to a remembered HomeContentLambda as
 * the content of the l_2.f call.
 */
package com.telneto.bread.features.home;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.platform.UriHandler;
import androidx.compose.ui.platform.m4_2;

import com.telneto.bread.com.telneto.bread.features.checkout.ObserverFunctionAdapter;
import com.telneto.bread.com.telneto.bread.views.mypanerapoints.rewardstore.RewardStoreState;
import com.telneto.bread.com.telneto.bread.views.mypanerapoints.rewardstore.RewardStoreViewModel;
import com.telneto.bread.common.utils.SingleLiveEvent;
import com.telneto.bread.features.cart.rewards.SwitchDispatchLambda;

import app.orderui.ComposeUtils;
import lambdas.ComposableLambdaFactory;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class HomeScaffoldLambda implements Function2 {
    public final HomeActivity activity;

    public HomeScaffoldLambda(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        if ((((Number) obj2).intValue() & 11) == 2 && composer.w()) {
            composer.D();
        } else {
            // The URI handler is read on every run, but only the handler from the first pass is
            // captured by the URI event callback.
            UriHandler uriHandler = (UriHandler) composer.Z(m4_2.t);
            int i = HomeActivity.DEFAULT_RESULT_CODE;
            HomeActivity homeActivity = this.activity;
            // These subscriptions are made once per composition and remembered across recompositions.
            Object subscribed = composer.g();
            // Without this guard, each recomposition would register another URI callback and
            // another activity-events observer, and would reset both navigation handlers.
            if (subscribed == androidx.compose.runtime.o_2.b) {
                homeActivity.getHomeViewModel().getUriEvents().onEvent(new SwitchDispatchLambda(3, homeActivity, uriHandler));
                // The rewards navigation manager gets the same variant-1 activity callback that
                // the home manager gets next.
                homeActivity.getRewardsViewModel().getNavigationManager().setHandler(new HomeActivityCallback(homeActivity, 1));
                // The home screen's own pages (start order, cart, drawer rows) open the same way.
                homeActivity.getHomeViewModel().getNavigationManager().setHandler(new HomeActivityCallback(homeActivity, 1));
                SingleLiveEvent activityEvents = homeActivity.getHomeViewModel().getActivityEvents();
                HomeActivityCallback activityCallback = new HomeActivityCallback(homeActivity, 2);
                // Variant 2 of the activity callback handles activity events. It is wrapped in an
                // adapter so it can be passed as an observer owned by the activity.
                activityEvents.observe(homeActivity, new ObserverFunctionAdapter(activityCallback));
                composer.O(Boolean.TRUE);
            }
            // Collected as state, so each new reward store state runs this lambda again and
            // reaches the content through a newly built HomeContentLambda.
            RewardStoreState rewardStoreState = (RewardStoreState) ComposeUtils.collectAsState(homeActivity.getRewardStoreViewModel().getUiStateFlow(), composer, 8).getValue();
            Object remembered = composer.g();
            // Remember one coroutine scope across recompositions
            if (remembered == androidx.compose.runtime.o_2.b) {
                // Created with an empty coroutine context and then stored, so HomeContentLambda's
                // challenge handler receives the same scope on every pass.
                remembered = androidx.compose.runtime.k0_2.g(EmptyCoroutineContext.INSTANCE, composer);
                composer.O(remembered);
            }
            CoroutineScope coroutineScope = (CoroutineScope) remembered;
            // The content lambda is wrapped under a fixed key through rememberLambda before being
            // passed on.
            androidx.compose.material.l_2.f(null, null, null, ComposableLambdaFactory.rememberLambda(1583652674, new HomeContentLambda(homeActivity, rewardStoreState, coroutineScope), composer), composer, 3072, 7);
        }
        return Unit.INSTANCE;
    }
}
