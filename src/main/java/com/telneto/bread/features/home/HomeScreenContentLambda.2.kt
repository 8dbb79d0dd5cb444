/*
 * Packages the home screen's state, view models and callbacks into one object that Compose can
 * call as a (Composer, Int) -> Unit lambda. Each call hands every captured value, plus the
 * composer, to HomeContent in a fixed argument order. The two changed integers are captured at
 * construction and go through ComposeUtils.resolveResId on every call.
 */
package com.telneto.bread.features.home

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composer
import com.telneto.bread.common.views.cartButton.CartButtonStateHolder
import com.telneto.bread.features.cart.rewards.RewardsCartViewModel
import com.telneto.bread.features.home.reordercarousel.ReorderCarouselViewModel
import app.orderui.ComposeUtils

/**
 * Every field is a read-only val set once. Because invoke reads only these fields, rendering with
 * new data needs a new instance.
 */
class HomeScreenContentLambda(
    private val viewState: HomeScreenViewState,
    private val cartButtonViewState: CartButtonStateHolder.ViewState,
    private val cartRewardsViewModel: RewardsCartViewModel,
    private val reorderCarouselViewModel: ReorderCarouselViewModel,
    private val onBannerPress: HomeScreenCallback,
    private val shouldShowBanner: Boolean,
    private val isRefreshing: Boolean,
    private val isSignedIn: Boolean,
    private val lazyKey: Long,
    private val onCardTap: CardTapReference,
    private val onCardCtaTap: CardCtaTapReference,
    private val trackScreenView: ScreenViewReference,
    private val contentPadding: PaddingValues,
    private val join: HomeActivityClickAction,
    private val signIn: HomeActivityClickAction,
    private val navigateToCart: NavigateToCartReference,
    private val exploreAction: () -> Unit,
    private val onOrderButtonClick: StartOrderReference,
    private val onError: SnackbarErrorReference,
    private val challengesExploreAction: () -> Unit,
    private val learnMoreAction: androidx.compose.material.o4_2,
    private val onCardsLoaded: NavigateToStartOrderReference,
    private val onRewardsLoaded: RequestRefreshReference,
    private val onRecommendationsLoaded: BakeryUpsellRuleHandler,
    private val onRewardStoreCtaClick: OpenCtaClickReference,
    private val changed: Int,
    private val changed1: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, force: Int) {
        // Arguments must stay in HomeContent's parameter order. Several share a type: join and
        // signIn are both HomeActivityClickAction, and exploreAction and challengesExploreAction
        // are both () -> Unit. Swapping them would still compile but would wire the wrong action.
        // The first changed value has its lowest bit set with "or 1" before resolveResId; changed1
        // is passed as it is.
        HomeContent(
            viewState,
            cartButtonViewState,
            cartRewardsViewModel,
            reorderCarouselViewModel,
            onBannerPress,
            shouldShowBanner,
            isRefreshing,
            isSignedIn,
            lazyKey,
            onCardTap,
            onCardCtaTap,
            trackScreenView,
            contentPadding,
            join,
            signIn,
            navigateToCart,
            exploreAction,
            onOrderButtonClick,
            onError,
            challengesExploreAction,
            learnMoreAction,
            onCardsLoaded,
            onRewardsLoaded,
            onRecommendationsLoaded,
            onRewardStoreCtaClick,
            composer,
            ComposeUtils.resolveResId(changed or 1),
            ComposeUtils.resolveResId(changed1)
        )
    }
}
