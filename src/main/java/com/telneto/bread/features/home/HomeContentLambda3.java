/*
 * Holds the values the home screen's rewards banner needs and, when called with a Composer and an
 * int, passes them to RewardsCardKt.RewardsContent. The constructor only stores its fourteen
 * arguments. invoke reads the shared HomeScreenViewState each time it runs, checking
 * shouldShowRewards and then rewardsBannerViewState. Nothing is drawn when the flag is false, when
 * the banner state is null, or when the first guard in invoke is taken.
 */
package com.telneto.bread.features.home;

import androidx.compose.material.o4_2;
import androidx.compose.runtime.Composer;

import com.telneto.bread.common.models.RewardsInformation;
import com.telneto.bread.common.models.home.JoinCyreRixCardData;
import com.telneto.bread.features.cart.rewards.RewardsCartViewModel;
import com.telneto.bread.features.home.rewards.RewardsCardKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class HomeContentLambda3 implements Function2 {
    public final HomeActivityClickAction $onActionCategoryButtonClick;
    public final HomeActivityClickAction $onActionSecondaryButtonClick;
    public final Function0 $onClickRewards;
    public final Function0 $onDismiss;
    public final o4_2 $orderColorPrefs;
    public final HomeScreenViewState $state;
    public final NavigateToStartOrderReference $handler;
    public final CategorySection $dismissAction;
    public final SnackbarErrorReference $onRewardsClickListener;
    public final OpenCtaClickReference $type;
    public final BakeryUpsellRuleHandler $onBreadClubClickListener;
    public final boolean $showRewards;
    public final boolean $showDetails;
    public final RewardsCartViewModel $rewardsCartViewModel;

    /**
     * Parameter order differs from both the field order and the RewardsContent argument order, so
     * adding or moving a value means editing the constructor signature, the assignments and the
     * invoke call separately.
     */
    public HomeContentLambda3(HomeScreenViewState homeScreenViewState, boolean z4, boolean z5, RewardsCartViewModel rewardsCartViewModel, o4_2 materialState, HomeActivityClickAction homeActivityClickAction, HomeActivityClickAction homeActivityClickAction2, Function0 function0, Function0 function02, CategorySection categorySection, NavigateToStartOrderReference navigateToStartOrderReference, BakeryUpsellRuleHandler bakeryUpsellRuleHandler, SnackbarErrorReference snackbarErrorReference, OpenCtaClickReference openCtaClickReference) {
        this.$state = homeScreenViewState;
        this.$showRewards = z4;
        this.$showDetails = z5;
        this.$rewardsCartViewModel = rewardsCartViewModel;
        this.$orderColorPrefs = materialState;
        this.$onActionCategoryButtonClick = homeActivityClickAction;
        this.$onActionSecondaryButtonClick = homeActivityClickAction2;
        this.$onClickRewards = function0;
        this.$onDismiss = function02;
        this.$dismissAction = categorySection;
        this.$handler = navigateToStartOrderReference;
        this.$onBreadClubClickListener = bakeryUpsellRuleHandler;
        this.$onRewardsClickListener = snackbarErrorReference;
        this.$type = openCtaClickReference;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // When the int argument masked with 11 equals 2 and composer.w() is true, composer.D()
        // runs instead of any content; an int of 2 takes this branch when w() is true, while 3
        // never does, since 3 & 11 is 3.
        if ((((Number) obj2).intValue() & 11) == 2 && composer.w()) {
            composer.D();
        } else {
            HomeScreenViewState homeScreenViewState = this.$state;
            if (homeScreenViewState.shouldShowRewards) {
                JoinCardBase joinCardBase = homeScreenViewState.rewardsBannerViewState;
                if (joinCardBase != null) {
                    // Arguments follow RewardsContent's order rather than the constructor's, with
                    // the Composer second to last and the two $stable values joined by a bitwise
                    // OR last.
                    RewardsCardKt.RewardsContent(joinCardBase, this.$showRewards, this.$showDetails, this.$rewardsCartViewModel, this.$orderColorPrefs, this.$onActionCategoryButtonClick, this.$onActionSecondaryButtonClick, this.$onClickRewards, this.$onDismiss, this.$dismissAction, this.$handler, this.$onBreadClubClickListener, this.$onRewardsClickListener, this.$type, composer, JoinCyreRixCardData.$stable | RewardsInformation.$stable);
                }
            }
        }
        return Unit.INSTANCE;
    }
}
