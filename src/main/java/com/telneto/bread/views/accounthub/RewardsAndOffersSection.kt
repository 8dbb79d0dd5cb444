/*
 * Builds the rewards part of the account hub. It holds the tab selection, wraps the cart rewards
 * view model in a state flow for the pane content, and hosts three modal sheets: the birthday
 * picker inside the snackbar content box, the bakery upsell drawer, and the reward store sheet. A
 * tab change toggles the bottom nav through the action handler. The effects keyed on Unit start
 * once each time this enters composition, and they stop when it leaves. The reward store sheet
 * moves only in response to events collected from rewardStoreEvents.
 */
package com.telneto.bread.views.accounthub

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.graphics.Color
import com.telneto.bread.features.cart.bakeryUpsellDrawer.BakeryUpsellSheet
import com.telneto.bread.com.telneto.bread.features.home.rewards.RewardsAndOffersScreenViewState
import com.telneto.bread.com.telneto.bread.views.accounthub.aboutyou.AboutYouViewState
import com.telneto.bread.com.telneto.bread.views.accounthub.aboutyou.BirthdayPickerViewState
import com.telneto.bread.com.telneto.bread.views.accounthub.aboutyou.SheetContentLambda
import com.telneto.bread.com.telneto.bread.views.mypanerapoints.rewardStoreSheet
import com.telneto.bread.com.telneto.bread.views.mypanerapoints.rewardstore.RewardStoreState
import com.telneto.bread.com.telneto.bread.views.mypanerapoints.rewardstore.RewardStoreViewModel
import com.telneto.bread.common.composables.layout.SnackbarLayouts
import com.telneto.bread.feature__subscriptions.screens.landing.SubscriptionsLandingLayoutData
import com.telneto.bread.features.cart.bakeryUpsellDrawer.BakeryUpsellViewModel
import com.telneto.bread.features.cart.rewards.AllRewardsDataReference
import com.telneto.bread.features.cart.rewards.ChallengesDataReference
import com.telneto.bread.features.cart.rewards.CompletedChallengesDataReference
import com.telneto.bread.features.cart.rewards.PendingChallengesFunction
import com.telneto.bread.features.cart.rewards.RewardsAndOffersState
import com.telneto.bread.features.cart.rewards.RewardsCartViewModel
import com.telneto.bread.features.cart.rewards.TrackActionReference
import app.orderui.ComposeUtils
import app.torsadex.TorsaDexLandingRedesignState
import homerewards.HomeRewardsState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asStateFlow

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun RewardsAndOffersSection(
    rewardsAndOffersViewState: RewardsAndOffersScreenViewState,
    subscriptionsLandingData: SubscriptionsLandingLayoutData,
    homeViewModelRewardsState: HomeRewardsState,
    cartRewardsViewModel: RewardsCartViewModel,
    bakeryUpsellViewModel: BakeryUpsellViewModel,
    refreshRewardsView: AccountHubRewardsRefresher,
    aboutYouState: AboutYouViewState,
    birthdayPickerViewState: MutableStateFlow<BirthdayPickerViewState>,
    rewardStoreState: RewardStoreState,
    rewardStoreEvents: SharedFlow<RewardStoreViewModel.SheetEvent>,
    onRewardStoreCtaTap: AccountHubLazyProvider,
    trackViewRewardsOverlay: () -> Unit,
    torsaDexLandingState: TorsaDexLandingRedesignState,
    onToggleBenefitsExpand: BenefitsExpansionToggler,
    onBenefitCtaClick: BenefitCtaClickHandler,
    actionHandler: AccountHubActionHandler,
    isSubscribed: Boolean,
    signInAction: () -> Unit,
    onFaqClick: TorsaDexFaqOpener,
    onSelectPlanClick: () -> Unit,
) {
    // Selected tab, starting on the rewards tab. It goes to the pane content as activeTab, and the
    // bottom-nav effect below is keyed on it.
    val tabIndexState = remember {
        mutableIntStateOf(AccountHubTab.REWARDS.index)
    }
    // A second tab state with the same start value, passed to the pane as its tabIndexState.
    // Writes to it do not restart the bottom-nav effect, which reads only the state above.
    val AccountHubTabState = remember { mutableIntStateOf(AccountHubTab.REWARDS.index) }

    // Reading intValue here makes this composable recompose when the tab changes, and it gives the
    // effect its key.
    val tabIndex = tabIndexState.intValue
    // Restarts whenever the tab index changes. The rewards tab shows the bottom nav, and any other
    // index hides it.
    LaunchedEffect(tabIndex) {
        // The state is re-read when the effect starts, so it acts on the newest tab value.
        val changeTo = tabIndexState.intValue
        if (changeTo == AccountHubTab.REWARDS.index) {
            actionHandler.showBottomNav()
        } else {
            actionHandler.hideBottomNav()
        }
    }
    // Cancelled when this leaves composition. It is shared with the upsell effect and the upsell
    // sheet content.
    val scope = rememberCoroutineScope()

    // Built anew only when the values it holds change (a new flow each pass restarted its collector, which
    // wrote a new state, which asked for another pass, without end).
    val rewardsAndOffersUiStateFlow = remember(cartRewardsViewModel, cartRewardsViewModel.rewardChoiceModals, cartRewardsViewModel.visitProgress) { MutableStateFlow(
        RewardsAndOffersState(
            untyped(AllRewardsDataReference(cartRewardsViewModel)),
            cartRewardsViewModel.rewardChoiceModals,
            cartRewardsViewModel.visitProgress.let { (threshold, count) -> Pair(threshold ?: 0, count ?: 0) },
            untyped(ChallengesDataReference(cartRewardsViewModel)),
            untyped(CompletedChallengesDataReference(cartRewardsViewModel)),
            untyped(PendingChallengesFunction(cartRewardsViewModel)),
            cartRewardsViewModel.showChallengeActivatedDialog,
            { action, data -> @Suppress("UNCHECKED_CAST") TrackActionReference(cartRewardsViewModel)(action as String, data as Map<String, String>) }
        )
    ) }
    // Turns the remembered flow into Compose state for the pane. Null visit progress values become
    // 0, so (null, 3) reaches the state as (0, 3).
    val rewardsAndOffersState = ComposeUtils.collectAsState(
        uiStateFlow = rewardsAndOffersUiStateFlow.asStateFlow()
    )
    // Birthday picker sheet. Rejecting HalfExpanded keeps it moving only between Hidden and
    // Expanded.
    val sheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        confirmStateChange = { it != ModalBottomSheetValue.HalfExpanded }
    )

    // Reward store sheet with default transitions. Only the event collector below shows or hides
    // it.
    val rewardStoreSheetState = rememberModalBottomSheetState(initialValue = ModalBottomSheetValue.Hidden)

    // The pane content object is built and invoked again on every recomposition of this block. The
    // birthday sheet content is bound to sheetState.
    SnackbarLayouts.ContentBox(
        contentAreaBackgroundColor = Color.g,
        topContent = {
            AccountHubPaneContent(
                activeTab = tabIndexState,
                tabIndexState = AccountHubTabState,
                rewardsState = rewardsAndOffersState,
                rewardsAndOffersViewState = rewardsAndOffersViewState,
                subscriptionsLandingData = subscriptionsLandingData,
                cartRewardsViewModel = cartRewardsViewModel,
                signInAction = onRewardStoreCtaTap,
                refreshRewardsView = refreshRewardsView,
                homeViewModelRewardsState = homeViewModelRewardsState,
            ).run { invoke() }
        },
        bottomSheetContent = { SheetContentLambda(sheetState, birthdayPickerViewState) },
    )

    // Upsell drawer state with the same HalfExpanded rule as the birthday sheet.
    val bottomSheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        confirmStateChange = { newValue ->
            newValue != ModalBottomSheetValue.HalfExpanded
        }
    )

    // Delegated with by, so each emission from the upsell view model recomposes the drawer with
    // the new state.
    val rewardsOffersUiState by ComposeUtils.collectAsState(
        uiStateFlow = bakeryUpsellViewModel.uiStateFlow
    )
    // Keyed on Unit, so it runs once per entry into composition and keeps the
    // rewardsAndOffersViewState from that first pass. Later values do not reach it.
    LaunchedEffect(key1 = Unit) {
        RewardsOffersLaunchEffect(
            rewardsAndOffersViewState,
            scope,
            bottomSheetState
        )
    }
    // Bakery upsell drawer
    BakeryUpsellSheet(
        uiState = rewardsOffersUiState,
        bottomSheetState = bottomSheetState,
        refreshAllRewards = refreshRewardsReference(cartRewardsViewModel),
        refreshRewardsView = refreshRewardsView,
        coroutineScopeForbottomSheetContent = scope
    )

    // Reacts to reward store sheet events for as long as this is composed
    LaunchedEffect(Unit) {
        // Suspends for as long as this is composed. Each event goes through emit to handleEvent,
        // and trackViewRewardsOverlay is the callback that runs after the sheet opens.
        rewardStoreEvents.collect(
            RewardStoreEventCollector(rewardStoreSheetState, trackViewRewardsOverlay)
        )
    }
    // Uses the same state object that the collector animates, so events show or hide this sheet.
    rewardStoreSheet(rewardStoreState, rewardStoreSheetState)

}

/** [f] as the untyped callback [RewardsAndOffersState] holds; its result is dropped. */
@Suppress("UNCHECKED_CAST")
private fun <T> untyped(f: (T) -> Any?): (Any?) -> Unit = { f(it as T) }
