/*
 * Builds the home screen in Compose: HomeScreen sets up the bottom sheets, nav bar and event
 * listeners, then hands the scaffold's content to HomeContent, which stacks the banner, the lazy
 * card list, a cart or start-order button and overlays. One coroutine scope and the sheet states
 * are created in HomeScreen and passed down, so card actions, the nav bar and incoming events all
 * open the same sheets. An event from eventChannelManager shows the bakery upsell sheet. Each
 * reward store event shows a separate sheet and then records the overlay view.
 */
@file:JvmName("HomeScreenKt")

package com.telneto.bread.features.home

import analytics2.NavigationAnalytics
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.o4_2
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.telneto.bread.features.cart.bakeryUpsellDrawer.BakeryUpsellSheet
import com.braze.jetpackcompose.banners.Banner
import com.telneto.bread.R
import com.telneto.bread.common.composables.layout.MenuNavBar
import com.telneto.bread.com.telneto.bread.views.mypanerapoints.rewardStoreSheet
import com.telneto.bread.com.telneto.bread.views.mypanerapoints.rewardstore.RewardStoreState
import com.telneto.bread.common.composables.layout.ButtonWithStyle
import com.telneto.bread.common.composables.layout.TelnetoScaffold
import com.telneto.bread.common.composables.layout.modals.ModalWithState
import com.telneto.bread.common.composables.managers.EventChannelManager
import com.telneto.bread.common.extensions.withTestTag
import com.telneto.bread.common.views.cartButton.CartButton
import com.telneto.bread.common.views.cartButton.CartButtonStateHolder
import com.telneto.bread.features.cart.bakeryUpsellDrawer.BakeryUpsellViewModel
import com.telneto.bread.features.cart.rewards.RewardsCartViewModel
import com.telneto.bread.features.home.reordercarousel.ReorderCarouselViewModel
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import theme.Spacing

/**
 * Stateless layout for the home body: it reads only its parameters and forwards the callbacks
 * unchanged to the card list and buttons, so all navigation and sheet logic stays with the caller.
 */
@Composable
fun HomeContent(
    viewState: HomeScreenViewState,
    cartButtonViewState: CartButtonStateHolder.ViewState,
    cartRewardsViewModel: RewardsCartViewModel,
    reorderCarouselViewModel: ReorderCarouselViewModel,
    homeScreenCallback: HomeScreenCallback,
    shouldShowCartButton: Boolean,
    isRefreshing: Boolean,
    isSignedIn: Boolean,
    contentColor: Color,
    cardTapReference: CardTapReference,
    cardCtaTapReference: CardCtaTapReference,
    screenViewReference: ScreenViewReference,
    contentPadding: PaddingValues,
    join: HomeActivityClickAction,
    signIn: HomeActivityClickAction,
    navigateToCart: NavigateToCartReference,
    exploreAction: () -> Unit,
    startOrder: StartOrderReference,
    snackbarError: SnackbarErrorReference,
    onRewardStoreCtaClick: () -> Unit,
    drawerDismiss: o4_2,
    navigateToStartOrder: NavigateToStartOrderReference,
    requestRefresh: RequestRefreshReference,
    bakeryUpsellRuleHandler: BakeryUpsellRuleHandler,
    openCtaClick: OpenCtaClickReference
) {
    // Children of this Box are drawn in order, so the cart button, the notification modal and the
    // loading dim layer each draw above the card list.
    Box(modifier = Modifier.fillMaxSize()) {
        val listState = rememberLazyListState()
        val scope = rememberCoroutineScope()
        // The effect is keyed on Unit, so it scrolls once while the flag stays true; it runs again
        // only after the flag turns false and then true, which drops the effect from composition
        // and re-adds it.
        if (viewState.shouldScrollToTop) {
            LaunchedEffect(Unit) {
                listState.animateScrollToItem(0)
            }
        }
        // derivedStateOf lets snapshotFlow see only changes of the first visible index, not every
        // scroll offset.
        val firstVisibleItemIndex = remember { derivedStateOf { listState.firstVisibleItemIndex } }
        // Reports a screen view whenever the list scrolls to another card
        LaunchedEffect(listState, viewState.homeScreenCards.homeCards) {
            snapshotFlow { firstVisibleItemIndex.value }.collect { index ->
                viewState.homeScreenCards.homeCards.getOrNull(index)?.key?.let { screenViewReference(it) }
            }
        }

        Column(modifier = Modifier.fillMaxSize(), horizontalAlignment = Alignment.CenterHorizontally) {
            // HomeBanner returns Unit, which is not null, so the Braze placement banner is used
            // only when bannerNotification is null; bottom padding is added only for signed-in
            // users.
            if (viewState.shouldShowBanner) {
                viewState.bannerNotification?.let {
                    HomeBanner(it, onClick = homeScreenCallback, showBottomPadding = isSignedIn)
                } ?: Banner("homepage_top_banner")
            }
            // weight(1f) gives the list all height left under the banner, so it scrolls instead of
            // pushing the banner off screen.
            LazyColumn(
                modifier = Modifier
                    .weight(1f)
                    .padding(contentPadding),
                state = listState
            ) {
                // The card list receives the refresh, sign-in, sheet-dismiss and upsell callbacks
                // directly, so actions on a card reach the same handlers as the rest of the
                // screen.
                homeScreenCards(
                    isSignedIn,
                    viewState,
                    shouldShowCartButton,
                    reorderCarouselViewModel,
                    isRefreshing,
                    cartRewardsViewModel,
                    drawerDismiss,
                    signIn,
                    join,
                    exploreAction,
                    onRewardStoreCtaClick,
                    requestRefresh,
                    navigateToStartOrder,
                    bakeryUpsellRuleHandler,
                    snackbarError,
                    openCtaClick,
                    contentColor,
                    cardTapReference,
                    cardCtaTapReference
                )
            }
        }

        // hasCart picks exactly one bottom control: the cart button when a cart exists, otherwise
        // the start-order button.
        if (cartButtonViewState.hasCart) {
            Box(
                modifier = Modifier
                    .padding(16.dp)
                    .wrapContentSize()
                    .align(Alignment.BottomEnd),
                contentAlignment = Alignment.Center
            ) {
                CartButton(
                    viewState = cartButtonViewState,
                    onClick = navigateToCart
                )
            }
        } else {
            // The gradient runs from transparent to half-opaque black so the start-order button
            // stays readable over the cards behind it.
            Column(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .background(Brush.verticalGradient(listOf(Color.Transparent, Color.Black.copy(alpha = 0.5f)))),
                horizontalAlignment = Alignment.Start
            ) {
                ButtonWithStyle(modifier = Modifier
                    .withTestTag("home_start_order_button")
                    .padding(horizontal = 64.dp, vertical = Spacing.buttonVerticalPadding),
                    text = stringResource(id = R.string.new_order), onClick = startOrder
                )
            }
        }

        // The modal is composed only while notificationCardData is non-null.
        viewState.notificationCardData?.let {
            Box(modifier = Modifier.wrapContentSize(), contentAlignment = Alignment.Center) {
                ModalWithState()
            }
        }

        // Fades in a half-black layer over the whole screen while the rewards cart is loading; it
        // is the last child, so it covers the buttons too.
        AnimatedVisibility(
            visible = cartRewardsViewModel.isLoading,
            enter = fadeIn(),
            exit = fadeOut()
        ) {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color.Black.copy(alpha = 0.5f))
            )
        }
    }
}

/**
 * Owns the screen's sheet states, coroutine scope and event collection, then composes the nav bar,
 * scaffold, bakery upsell sheet and reward store sheet side by side. The card content and the
 * rewards sheet go into the scaffold; the other sheets sit outside it.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun HomeScreen(
    viewState: HomeScreenViewState,
    cartRewardsViewModel: RewardsCartViewModel,
    cartButtonViewState: CartButtonStateHolder.ViewState,
    join: HomeActivityClickAction,
    signIn: HomeActivityClickAction,
    onBannerPress: HomeScreenCallback,
    handleNavDrawer: NavDrawerItemReference,
    onTextLink: OnTextLinkReference,
    onOrderButtonClick: StartOrderReference,
    cardTapReference: CardTapReference,
    cardCtaTapReference: CardCtaTapReference,
    screenViewReference: ScreenViewReference,
    navigateToCart: NavigateToCartReference,
    navigateToStartOrder: NavigateToStartOrderReference,
    openRewardsScreen: OpenRewardsScreenFunction,
    openRewardsChallenges: OpenRewardsChallengesFunction,
    homeBannerState: HomeBannerState,
    requestRefresh: RequestRefreshReference,
    eventChannelManager: EventChannelManager<Any>?,
    bakeryUpsellRuleHandler: BakeryUpsellRuleHandler,
    bakeryUpsellViewModel: BakeryUpsellViewModel,
    navigationAnalytics: NavigationAnalytics,
    snackbarError: SnackbarErrorReference,
    rewardStoreViewState: RewardStoreState,
    rewardStoreEvents: SharedFlow<*>,
    onRewardStoreCtaClick: OpenCtaClickReference,
    trackViewRewardsOverlay: HomeActivityClickAction,
    activityScopedAction: HomeActivityScopedAction
) {
    val context = LocalContext.current
    // This one composition-bound scope launches every sheet show and the nav bar action; it is
    // cancelled when HomeScreen leaves composition, which stops any pending animation.
    val quickShopNavigator = rememberCoroutineScope()
    val bodyColorDefault = viewState.homeScreenCards.bodyColorDefault
    val isSignedIn = viewState.isUserAuthenticated
    // State of the rewards sheet; it is passed both to the scaffold's RewardsSheet and into the
    // drawerDismiss value handed to the cards, so both act on the same sheet.
    val sheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden)
    // viewModel() returns the instance already held by the current ViewModelStoreOwner, so the
    // factory only runs the first time.
    val reorderCarouselViewModel: ReorderCarouselViewModel = viewModel(factory = ReorderCarouselViewModel.ViewModelFactory())
    // The carousel's "see all" and card taps open their pages from this screen.
    reorderCarouselViewModel.navigator.register { context as HomeActivity }
    // Rejecting HalfExpanded keeps the upsell sheet either hidden or fully expanded.
    val bakeryUpsellSheetState = rememberModalBottomSheetState(
        ModalBottomSheetValue.Hidden,
        confirmValueChange = { it != ModalBottomSheetValue.HalfExpanded }
    )
    // State of the reward store sheet, shown by rewardStoreEvents below.
    val bottomSheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden)
    // collectAsState recomposes the upsell sheet whenever the view model emits a new UI state.
    val bakeryUpsellState = bakeryUpsellViewModel.uiStateFlow.collectAsState()

    // remember keyed on the manager registers the listener once per manager instance instead of on
    // every recomposition; a null manager registers nothing.
    remember(eventChannelManager) {
        eventChannelManager?.onEvent {
            quickShopNavigator.launch { bakeryUpsellSheetState.show() }
        }
    }

    // The home nav bar (greeting by day part): its menu icon opens the activity's side drawer.
    MenuNavBar(
        text = viewState.firstName?.takeIf { isSignedIn && it.isNotEmpty() }
            ?.let { stringResource(R.string.home_screen_nav_bar_title, viewState.dayPart, it) }
            ?: stringResource(R.string.home_screen_nav_bar_title_guest, viewState.dayPart),
        onMenu = { quickShopNavigator.launch { showSheet(context as HomeActivity) } }
    ) {}

    // HomeContent gets its padding from the scaffold; shouldShowCartButton and isRefreshing are
    // taken from hasCart and isLoading. Note the crossover: HomeContent's onRewardStoreCtaClick
    // calls openRewardsChallenges, while this screen's onRewardStoreCtaClick is passed as
    // openCtaClick.
    TelnetoScaffold(
        content = { contentPadding ->
            HomeContent(
                viewState = viewState,
                cartButtonViewState = cartButtonViewState,
                cartRewardsViewModel = cartRewardsViewModel,
                reorderCarouselViewModel = reorderCarouselViewModel,
                homeScreenCallback = onBannerPress,
                shouldShowCartButton = cartButtonViewState.hasCart,
                isRefreshing = viewState.isLoading,
                isSignedIn = isSignedIn,
                contentColor = bodyColorDefault,
                cardTapReference = cardTapReference,
                cardCtaTapReference = cardCtaTapReference,
                screenViewReference = screenViewReference,
                contentPadding = contentPadding,
                join = join,
                signIn = signIn,
                navigateToCart = navigateToCart,
                exploreAction = { openRewardsScreen() },
                startOrder = onOrderButtonClick,
                snackbarError = snackbarError,
                onRewardStoreCtaClick = { openRewardsChallenges() },
                drawerDismiss = o4_2(quickShopNavigator, sheetState, 0),
                navigateToStartOrder = navigateToStartOrder,
                requestRefresh = requestRefresh,
                bakeryUpsellRuleHandler = bakeryUpsellRuleHandler,
                openCtaClick = onRewardStoreCtaClick
            )
        },
        sheetContent = {
            RewardsSheet(viewState, sheetState, cartRewardsViewModel, join)
        }
    )

    // The upsell sheet uses bakeryUpsellSheetState, which the event listener above shows;
    // requestRefresh is passed as its rewards refresh.
    BakeryUpsellSheet(
        uiState = bakeryUpsellState.value,
        bottomSheetState = bakeryUpsellSheetState,
        refreshAllRewards = requestRefresh,
        coroutineScopeForbottomSheetContent = quickShopNavigator
    )

    // Collects for as long as HomeScreen stays in composition; show() suspends until the sheet
    // animation ends, so the overlay view is tracked only after each show completes, and events
    // are handled one at a time.
    LaunchedEffect(Unit) {
        rewardStoreEvents.collect {
            bottomSheetState.show()
            trackViewRewardsOverlay()
        }
    }
    // Uses the same bottomSheetState that the collector above shows.
    rewardStoreSheet(
        state = rewardStoreViewState,
        sheetState = bottomSheetState
    )
}
