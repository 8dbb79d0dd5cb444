package com.telneto.bread.features.home

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Text
import androidx.compose.material.o4_2
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import app.home.HomeCardView
import com.telneto.bread.R
import com.telneto.bread.common.composables.layout.ButtonWithStyle
import com.telneto.bread.features.cart.rewards.RewardCard
import com.telneto.bread.features.cart.rewards.RewardsCartViewModel
import com.telneto.bread.features.home.reordercarousel.NavigateToRecentOrdersReference
import com.telneto.bread.features.home.reordercarousel.OnPastOrderTapReference
import com.telneto.bread.features.home.reordercarousel.ReorderCarouselViewModel

/**
 * The home screen's list: the rewards card (the member's rewards with a way to explore them, or
 * join and sign-in for a guest) while the state shows rewards, then the home cards of the config.
 */
fun LazyListScope.homeScreenCards(
    isSignedIn: Boolean,
    viewState: HomeScreenViewState,
    shouldShowCartButton: Boolean,
    reorderCarouselViewModel: ReorderCarouselViewModel,
    isRefreshing: Boolean,
    cartRewardsViewModel: RewardsCartViewModel,
    drawerDismiss: o4_2,
    signIn: HomeActivityClickAction,
    join: HomeActivityClickAction,
    exploreAction: () -> Unit,
    onRewardStoreCtaClick: () -> Unit,
    requestRefresh: RequestRefreshReference,
    navigateToStartOrder: NavigateToStartOrderReference,
    bakeryUpsellRuleHandler: BakeryUpsellRuleHandler,
    snackbarError: SnackbarErrorReference,
    openCtaClick: OpenCtaClickReference,
    contentColor: Color,
    cardTapReference: CardTapReference,
    cardCtaTapReference: CardCtaTapReference
) {
    if (viewState.shouldShowRewards) {
        item(key = "home_rewards") {
            if (isSignedIn) {
                cartRewardsViewModel.cartRewards.forEach { RewardCard(it, Modifier) }
                ButtonWithStyle(text = stringResource(id = R.string.my_rewards_and_offers), onClick = exploreAction)
            } else {
                ButtonWithStyle(text = stringResource(id = R.string.join_now), onClick = { join() })
                ButtonWithStyle(text = stringResource(id = R.string.sign_in), onClick = { signIn() })
            }
        }
    }
    // The reorder carousel: a signed-in customer's recent orders, each tap reordering it.
    val pastOrders = reorderCarouselViewModel.carouselState.viewState.value
    if (isSignedIn && !pastOrders.isLoading && pastOrders.pastOrders.isNotEmpty()) {
        item(key = "home_reorder_carousel") {
            Text(stringResource(id = R.string.recent_orders))
            ButtonWithStyle(text = stringResource(id = R.string.see_all), onClick = NavigateToRecentOrdersReference(reorderCarouselViewModel))
            pastOrders.pastOrders.forEach { card ->
                ButtonWithStyle(text = card.listOfItems, onClick = { OnPastOrderTapReference(reorderCarouselViewModel)(card.orderId) })
            }
        }
    }
    // The config's header over the cards.
    item(key = "home_header") { with(HeaderItemContent(contentColor, viewState)) { Content() } }
    val cards = viewState.homeScreenCards.homeCards
    items(cards.size, key = { cards[it].key }) { index ->
        HomeCardView(cards[index], cardTapReference, cardCtaTapReference)
    }
}

/**
 * The rewards sheet of the home screen, shown through [sheetState]: the member's rewards to use on
 * the order, or the join action for a guest.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun RewardsSheet(
    viewState: HomeScreenViewState,
    sheetState: ModalBottomSheetState,
    cartRewardsViewModel: RewardsCartViewModel,
    join: HomeActivityClickAction
) {
    ModalBottomSheetLayout(
        sheetContent = {
            if (viewState.isUserAuthenticated) {
                cartRewardsViewModel.cartRewards.forEach { RewardCard(it, Modifier) }
            } else {
                ButtonWithStyle(text = stringResource(id = R.string.join_now), onClick = { join() })
            }
        },
        sheetState = sheetState
    ) {
    }
}
