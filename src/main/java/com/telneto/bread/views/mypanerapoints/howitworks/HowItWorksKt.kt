/*
 * Builds the how-it-works points screen: tabbed earn and benefit content inside a content box,
 * plus a reward store bottom sheet. One modal sheet state is remembered here and shared by two
 * readers: the event collector started in a launched effect, and the rewardStoreSheet call. That
 * sharing lets events from the view model's flow reach the sheet that is drawn. The overload
 * taking a composer and a changed flag drops both and forwards every other argument in order.
 */
@file:JvmName("HowItWorksKt")

package com.telneto.bread.views.mypanerapoints.howitworks

import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import com.telneto.bread.R
import com.telneto.bread.com.telneto.bread.views.mypanerapoints.howitworks.OnInfoTappedReference
import com.telneto.bread.com.telneto.bread.views.mypanerapoints.howitworks.OnOpenCtaClickReference
import com.telneto.bread.com.telneto.bread.views.mypanerapoints.rewardStoreSheet
import com.telneto.bread.com.telneto.bread.views.mypanerapoints.rewardstore.RewardStoreState
import com.telneto.bread.com.telneto.bread.views.mypanerapoints.rewardstore.RewardStoreViewModel
import com.telneto.bread.common.composables.layout.ContentBox as SnackbarLayout
import com.telneto.bread.common.extensions.StringResource
import com.telneto.bread.common.models.points.Benefits
import com.telneto.bread.common.models.points.HowToEarn
import callbacks.ActionCallback
import kotlinx.coroutines.flow.SharedFlow

/**
 * Default headings in list order: how-to-earn first, then benefits.
 */
val tabHeadings = listOf(
  StringResource(R.string.how_to_earn_new),
  StringResource(R.string.benefits),
)

/**
 * The opt-in is required because the material modal bottom sheet state API used below is marked
 * experimental.
 */
@OptIn(androidx.compose.material.ExperimentalMaterialApi::class)
@Composable
fun HowItWorksScreen(
  selectedTab: Int,
  headings: List<StringResource>,
  howToEarn: HowToEarn.Content?,
  benefits: Benefits.Content?,
  onTabSelected: (Int) -> Unit,
  onBackPressed: () -> Unit,
  onInfoTapped: OnInfoTappedReference,
  rewardStoreViewState: RewardStoreState,
  rewardStoreEvents: SharedFlow<RewardStoreViewModel.SheetEvent>,
  onRewardStoreCtaClick: OnOpenCtaClickReference,
  trackViewRewardsOverlay: ActionCallback,
) {
  // Starts hidden and is remembered across recompositions, so the collector and the sheet keep
  // acting on one state object.
  val sheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden)
  // Content callbacks pass through unchanged, except that the reward store CTA handler becomes the
  // layout's add-to-order handler.
  SnackbarLayout(content = {
    HowItWorksLayout(
      onBackPressed = onBackPressed,
      selectedTab = selectedTab,
      headings = headings,
      onTabSelected = onTabSelected,
      howToEarnContent = howToEarn,
      onAddToOrderCtaClick = onRewardStoreCtaClick,
      benefits = benefits,
      onInfoTapped = onInfoTapped
    )
  })
  // Opens the reward store sheet whenever the view model emits a reward store event
  LaunchedEffect(Unit) {
    // Keyed on Unit, the collection starts once per entry into composition and is cancelled when
    // the screen leaves. A new rewardStoreEvents instance does not restart it, and emissions made
    // before collection begins are lost unless the flow replays. The collector's CTA hook calls
    // trackViewRewardsOverlay.
    rewardStoreEvents.collect(
      RewardStoreEventCollector(
        drawerState = sheetState,
        onCtaClick = { trackViewRewardsOverlay() }
      )
    )
  }
  // Reads the same sheetState the collector drives, showing the current reward store state as
  // content.
  rewardStoreSheet(state = rewardStoreViewState, sheetState = sheetState)
}

/** [HowItWorksScreen] in the compiled form the points screen's content (Java) calls: the composer and flags follow. */
fun HowItWorksScreen(
  selectedTab: Int,
  headings: List<StringResource>,
  howToEarn: HowToEarn.Content?,
  benefits: Benefits.Content?,
  onTabSelected: (Int) -> Unit,
  onBackPressed: () -> Unit,
  onInfoTapped: OnInfoTappedReference,
  rewardStoreViewState: RewardStoreState,
  rewardStoreEvents: SharedFlow<RewardStoreViewModel.SheetEvent>,
  onRewardStoreCtaClick: OnOpenCtaClickReference,
  trackViewRewardsOverlay: ActionCallback,
  composer: androidx.compose.runtime.Composer?,
  changed: Int,
) = HowItWorksScreen(
  selectedTab, headings, howToEarn, benefits, onTabSelected, onBackPressed, onInfoTapped, rewardStoreViewState,
  rewardStoreEvents, onRewardStoreCtaClick, trackViewRewardsOverlay,
)
