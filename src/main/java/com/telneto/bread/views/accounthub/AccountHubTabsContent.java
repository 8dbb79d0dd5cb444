/*
 * Composable content for the account hub tab area, written as a Kotlin two-argument function that
 * takes a Composer and an int. On each call it reads tabSelection and draws the rewards content
 * for the REWARDS index, the subscription landing screen for the SIP_CLUB index, and nothing for
 * any other index. The rewards path gathers its inputs from the stored view state, refresher,
 * event reference, tabState and helpers. The landing path also copies tabSelection into
 * selectedTab after drawing.
 */
package com.telneto.bread.views.accounthub;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;

import com.telneto.bread.com.telneto.bread.features.home.rewards.RewardsAndOffersScreenViewState;
import com.telneto.bread.com.telneto.bread.views.accounthub.AccountHubRewardsKt;
import com.telneto.bread.feature__subscriptions.screens.landing.LandingComposables;
import com.telneto.bread.feature__subscriptions.screens.landing.SubscriptionsLandingLayoutData;
import com.telneto.bread.features.cart.rewards.RewardsAndOffersState;
import com.telneto.bread.features.cart.rewards.RewardsCartViewModel;

import homerewards.HomeRewardsState;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import theme.ThemeColors;

public final class AccountHubTabsContent implements Function2 {
    public final AccountHubLazyProvider contentCallback;
    public final HomeRewardsState eventHandler;
    public final AccountHubRewardsRefresher rewardsCallback;
    public final RewardsCartViewModel rewardsScreenData;
    public final RewardsAndOffersScreenViewState rewardsModel;
    public final MutableIntState selectedTab;
    public final SubscriptionsLandingLayoutData subscriptionModel;
    public final MutableIntState tabSelection;
    public final MutableState tabState;

    /**
     * Argument order differs from field order, and the two MutableIntState arguments are easy to swap.
     * tabSelection decides the branch, while selectedTab only receives a copy of it.
     */
    public AccountHubTabsContent(MutableIntState tabSelection, MutableIntState selectedTab, MutableState tabState, RewardsAndOffersScreenViewState rewardsAndOffersScreenViewState, SubscriptionsLandingLayoutData subscriptionsLandingLayoutData, RewardsCartViewModel rewardsCartViewModel, AccountHubLazyProvider accountHubLazyProvider, AccountHubRewardsRefresher accountHubRewardsRefresher, HomeRewardsState homeRewardsState) {
        this.tabSelection = tabSelection;
        this.rewardsModel = rewardsAndOffersScreenViewState;
        this.rewardsCallback = accountHubRewardsRefresher;
        this.rewardsScreenData = rewardsCartViewModel;
        this.eventHandler = homeRewardsState;
        this.contentCallback = accountHubLazyProvider;
        this.subscriptionModel = subscriptionsLandingLayoutData;
        this.selectedTab = selectedTab;
        this.tabState = tabState;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // The skip test masks the int with 11 (binary 1011) and needs exactly 2: it holds for 2 or
        // 6 and fails for 3 or 10. When it holds and composer.w() returns true, only composer.D
        // runs and nothing is drawn.
        if ((((Number) obj2).intValue() & 11) == 2 && composer.w()) {
            composer.D();
        } else {
            MutableIntState mutableIntState = this.tabSelection;
            int intValue = mutableIntState.getIntValue();
            if (intValue == AccountHubTab.REWARDS.getIndex()) {
                composer.W(-1437797777);
                // The event handler comes from RewardsCartViewModel, and tabState must hold a
                // RewardsAndOffersState or the cast in the call below throws.
                kotlin.jvm.functions.Function1 onEventReference = this.rewardsScreenData.getEventReference();
                AccountHubRewardsKt.showRewardsContent(this.rewardsModel, this.rewardsCallback, onEventReference, (RewardsAndOffersState) this.tabState.getValue(), this.eventHandler, this.contentCallback, composer, 4104);
                composer.N();
            } else if (intValue == AccountHubTab.SIP_CLUB.getIndex()) {
                composer.W(-1437080623);
                long landingColor = ThemeColors.landingColor;
                LandingComposables.LandingScreen(this.subscriptionModel, false, landingColor, null, composer, 56, 8);
                // selectedTab follows tabSelection only on this path. After a switch to SIP_CLUB
                // it takes that index, and after a switch back to REWARDS it keeps the SIP_CLUB
                // index until this branch runs again.
                this.selectedTab.setIntValue(mutableIntState.getIntValue());
                composer.N();
            } else {
                // This branch keeps the W and N pair even with nothing to draw, so every path
                // makes one W call with its own key followed by one N call.
                composer.W(-1435732371);
                composer.N();
            }
        }
        return Unit.INSTANCE;
    }
}
