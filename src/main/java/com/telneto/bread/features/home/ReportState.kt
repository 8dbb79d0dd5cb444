/*
 * Invoking this with a LazyListScope fills the home screen's lazy list. It adds two leading items,
 * whose order depends on showCartButton, then a header item, then one item per home card. The two
 * leading items reuse wrapped lambdas that are built once per invocation. One wraps the reorder
 * carousel and the other the main content, and each is handed to whichever item wrapper fits the
 * chosen order. Card rows are rendered by ListItemRenderer over the same homeCards list that
 * supplies the item count.
 */
package com.telneto.bread.features.home

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.text.c1_2
import androidx.compose.material.o4_2
import androidx.compose.ui.graphics.Color
import com.telneto.bread.com.telneto.bread.features.customizations.ListItemRenderer
import com.telneto.bread.common.models.home.HomeCard
import com.telneto.bread.features.cart.bakeryUpsellDrawer.UpsellDrawerCallbacks
import com.telneto.bread.features.cart.rewards.RewardsCartViewModel
import com.telneto.bread.features.home.reordercarousel.ReorderCarouselViewModel
import composelambda.ComposableLambdaWrapper

class ReportState(
    private val showCartButton: Boolean,
    private val viewState: HomeScreenViewState,
    private val showRewards: Boolean,
    private val reorderCarouselViewModel: ReorderCarouselViewModel,
    private val showChallenges: Boolean,
    private val cartRewardsViewModel: RewardsCartViewModel,
    private val learnMoreAction: o4_2,
    private val signInAction: HomeActivityClickAction,
    private val joinAction: HomeActivityClickAction,
    private val exploreAction: () -> Unit,
    private val challengesExploreAction: () -> Unit,
    private val onRefresh: RequestRefreshReference,
    private val onStartOrder: NavigateToStartOrderReference,
    private val buttonStateUpdater: ButtonStateUpdater,
    private val snackbarError: SnackbarErrorReference,
    private val onRewardStoreCtaClick: CartRefreshedEvent,
    private val headerColor: Color,
    private val onCardTap: CardTapReference,
    private val onCardCtaTap: CardCtaTapReference
) : (LazyListScope) -> Unit {

    @Suppress("LongMethod")
    override operator fun invoke(scope: LazyListScope) {
        // Both wrappers are built before the branch, so either ordering uses the same instances
        // and only the surrounding item wrappers differ.
        val conditionalCarousel = ComposableLambdaWrapper(
            -1631619120, ConditionalCarouselLambda(showRewards, reorderCarouselViewModel), true
        )

        val contentLambda = ComposableLambdaWrapper(
            788184166,
            HomeContentLambda3(
                viewState, showRewards, showChallenges, cartRewardsViewModel, learnMoreAction, signInAction,
                joinAction, exploreAction, challengesExploreAction, onRefresh, onStartOrder,
                buttonStateUpdater, snackbarError, onRewardStoreCtaClick
            ),
            true
        )
        // The order of the two leading items depends on whether the cart button is shown.
        if (showCartButton) {
            // With the cart button shown, the main content comes first and the carousel second.
            scope.item(content = ComposableLambdaWrapper(1991727241, HomeLazyItemOne(contentLambda), true))
            scope.item(content = ComposableLambdaWrapper(1043777408, HomeLazyItemTwo(conditionalCarousel), true))
        } else {
            // Without the cart button, the carousel comes first and the main content follows.
            scope.item(content = ComposableLambdaWrapper(-2059203246, HomeLazyItemThree(conditionalCarousel), true))
            scope.item(content = ComposableLambdaWrapper(-2064658935, HomeLazyItemFour(contentLambda), true))
        }

        scope.item(content = ComposableLambdaWrapper(1118337198, HeaderItemContent(headerColor, viewState), true))
        // The list is read once here, so the count, both c1_2 lambdas and the renderer all see the
        // same list. An empty list adds no card items, but the header and leading items stay.
        val homeCards: List<HomeCard> = viewState.homeScreenCards.homeCards
        val upsellCallbacks = UpsellDrawerCallbacks(28)

        // The arguments follow items(count, key, contentType, itemContent) by position. Every
        // lambda indexes the same homeCards list, so indices from 0 up to size stay in range.
        scope.items(
            homeCards.size,
            c1_2(18, upsellCallbacks, homeCards),
            c1_2(19, NoOpLambda, homeCards),
            ComposableLambdaWrapper(802480018, ListItemRenderer(homeCards, 3, onCardTap, onCardCtaTap), true)
        )
    }
}
