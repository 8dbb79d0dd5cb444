/*
 * Builds the parts of the points-rewards screen: a fixed list of reward tiers, a horizontal row of
 * reward cards, a vertical list of tiers whose rows each keep their own scroll position, a modal
 * bottom sheet for the reward store, and a header with the points balance and a close button. Tier
 * data enters sectionedRewardList as (title, cards) pairs, and DispatchLambda receives those pairs
 * with one LazyListState per pair to build the column items. Changing resetScrollKey scrolls the
 * column and every row back to the start together. The sheet and the header take their own inputs
 * and read none of the list state.
 */
package com.telneto.bread.com.telneto.bread.views.mypanerapoints

import callbacks.ActionCallback
import android.net.Uri
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalResources
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.adobe.marketing.mobile.internal.util.h_2
import com.telneto.bread.R
import com.telneto.bread.com.telneto.bread.features.checkout.DismissCallback
import com.telneto.bread.com.telneto.bread.features.checkout.ItemSelectCallback
import com.telneto.bread.com.telneto.bread.features.checkout.ScreenContentLambda
import com.telneto.bread.com.telneto.bread.views.accounthub.AccountHubListLambda
import com.telneto.bread.com.telneto.bread.views.accounthub.aboutyou.DispatchLambda
import com.telneto.bread.com.telneto.bread.views.mypanerapoints.rewardstore.RewardStoreState
import com.telneto.bread.common.composables.layout.AnimatedMessages
import com.telneto.bread.common.composables.layout.AsyncImageData
import com.telneto.bread.common.extensions.StringResource
import app.ui.typography.AppDimens
import app.theme.TextStyles

/**
 * One image record, shared by all twenty cards in rewardSections.
 */
private val rewardImage = AsyncImageData(
    uri = Uri.parse("https://www-qa.bakery.example/content/dam/bakery/menu-omni/mobile/cathero/crop/cherry-pastry.jpg.transform/mobile-hero-category-3x/image..jpg"),
    contentDescription = "",
    fallbackResId = R.drawable.burst_bg
)

/**
 * Five tiers keyed by a title, each with four cards in display order. In the first two tiers the
 * first two cards are enabled with a "Claim" label, and the last two are disabled and carry a
 * different label. In the three higher tiers every card is disabled. Names repeat inside a tier,
 * for example the two "Bread Bowl" cards, so a name can't serve as a key. Each card's action
 * argument is different: ItemSelectCallback gets 21 and 23–29, CardImageSpec gets 0–10, and the
 * last card takes ItemSelectCallback(22).
 */
val rewardSections = listOf(
    "250 Points" to listOf(
        PointsCardState(
            isEnabled = true,
            imageData = rewardImage,
            name = "Bagel",
            ctaText = StringResource("Claim"),
            action = ItemSelectCallback(21)
        ),
        PointsCardState(
            isEnabled = true,
            imageData = rewardImage,
            name = "Avo or Cheese Upgrade",
            ctaText = StringResource("Claim"),
            action = ItemSelectCallback(23)
        ),
        PointsCardState(
            isEnabled = false,
            imageData = rewardImage,
            name = "Bread Bowl",
            ctaText = StringResource("MyBakery+"),
            action = ItemSelectCallback(24)
        ),
        PointsCardState(
            isEnabled = false,
            imageData = rewardImage,
            name = "Bread Bowl",
            ctaText = StringResource("MyBakery+"),
            action = ItemSelectCallback(25)
        )
    ),

    "500 Points" to listOf(
        PointsCardState(
            isEnabled = true,
            imageData = rewardImage,
            name = "Cookie, Pastry, or Sweet",
            ctaText = StringResource("Claim"),
            action = ItemSelectCallback(26)
        ),
        PointsCardState(
            isEnabled = true,
            imageData = rewardImage,
            name = "Hot or Cold Beverage",
            ctaText = StringResource("Claim"),
            action = ItemSelectCallback(27)
        ),
        PointsCardState(
            isEnabled = false,
            imageData = rewardImage,
            name = "Double Bread Bowl Upgrade",
            ctaText = StringResource("MyBakery+"),
            action = ItemSelectCallback(28)
        ),
        PointsCardState(
            isEnabled = false,
            imageData = rewardImage,
            name = "Double Bread Bowl Upgrade",
            ctaText = StringResource("MyBakery+"),
            action = ItemSelectCallback(29)
        )
    ),

    "1000 Points" to listOf(
        PointsCardState(
            isEnabled = false,
            imageData = rewardImage,
            name = "Cup of Soup",
            ctaText = StringResource("Claim"),
            action = CardImageSpec(0)
        ),
        PointsCardState(
            isEnabled = false,
            imageData = rewardImage,
            name = "Breakfast Sandwich or Souffle",
            ctaText = StringResource("Claim"),
            action = CardImageSpec(1)
        ),
        PointsCardState(
            isEnabled = false,
            imageData = rewardImage,
            name = "Whole Sandwich",
            ctaText = StringResource("Claim"),
            action = CardImageSpec(2)
        ),
        PointsCardState(
            isEnabled = false,
            imageData = rewardImage,
            name = "Whole Sandwich",
            ctaText = StringResource("Claim"),
            action = CardImageSpec(3)
        )
    ),

    "1500 Points" to listOf(
        PointsCardState(
            isEnabled = false,
            imageData = rewardImage,
            name = "Breakfast Sandwich or Souffle",
            ctaText = StringResource("Claim"),
            action = CardImageSpec(4)
        ),
        PointsCardState(
            isEnabled = false,
            imageData = rewardImage,
            name = "Bowl of Soup",
            ctaText = StringResource("Claim"),
            action = CardImageSpec(5)
        ),
        PointsCardState(
            isEnabled = false,
            imageData = rewardImage,
            name = "Cup of Mac & Cheese",
            ctaText = StringResource("Claim"),
            action = CardImageSpec(6)
        ),
        PointsCardState(
            isEnabled = false,
            imageData = rewardImage,
            name = "Cup of Mac & Cheese",
            ctaText = StringResource("Claim"),
            action = CardImageSpec(7)
        )
    ),

    "2000 Points" to listOf(
        PointsCardState(
            isEnabled = false,
            imageData = rewardImage,
            name = "Half Sandwich",
            ctaText = StringResource("Claim"),
            action = CardImageSpec(8)
        ),
        PointsCardState(
            isEnabled = false,
            imageData = rewardImage,
            name = "Half Salad",
            ctaText = StringResource("Claim"),
            action = CardImageSpec(9)
        ),
        PointsCardState(
            isEnabled = false,
            imageData = rewardImage,
            name = "Whole Salad",
            ctaText = StringResource("Claim"),
            action = CardImageSpec(10)
        ),
        PointsCardState(
            isEnabled = false,
            imageData = rewardImage,
            name = "Whole Salad",
            ctaText = StringResource("Claim"),
            action = ItemSelectCallback(22)
        )
    )
)

/**
 * Lays out rewards in a horizontally scrolling row with 12dp gaps and 8dp of top padding. The
 * untyped list goes unchanged, with 1, to AccountHubListLambda, which emits the row items. The
 * caller owns listState, so the scroll offset lives outside this composable and can be reset from
 * there.
 */
@Composable
fun rewardList(
    rewards: List<Any>, listState: LazyListState
) {

    LazyRow(
        state = listState,
        contentPadding = PaddingValues(top = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        content = { AccountHubListLambda(rewards, 1).invoke(this) }
    )
}

/**
 * Shows each (title, cards) pair as one item of a vertical list. Scrolling back to the start
 * happens only when resetScrollKey changes; while the value stays the same, scroll positions are
 * left alone.
 */
@Composable
fun sectionedRewardList(
    resetScrollKey: Int, sections: List<Pair<String, List<PointsCardState>>>
) {

    // Keeps the outer column's position across recompositions.
    val listState = rememberLazyListState()
    // One scroll state per section, recreated when the number of sections changes
    val sectionStates = remember(sections.size) {
        // Every state starts at item 0, offset 0. The key is only the size, so replacing the
        // sections with a list of the same length keeps the old row positions. Going from 5
        // sections to 4 builds four new states and drops all five old ones.
        List(sections.size) { LazyListState(0, 0) }
    }
    // Runs on the first composition and again each time resetScrollKey changes, and a pass still
    // running is cancelled. If only sections.size changes, this effect does not run again, but the
    // rebuilt states already start at 0.
    LaunchedEffect(resetScrollKey) {
        listState.scrollToItem(0)
        // scrollToItem suspends, so the rows reset one after another in this coroutine, after the
        // outer list.
        sectionStates.forEach { it.scrollToItem(0, 0) }
    }
    // sectionStates always has sections.size entries because it is remembered under that key, so
    // index i of the sections pairs with index i of the states handed to DispatchLambda. The
    // bottom padding adds h_2.S() to the default padding.
    LazyColumn(
        state = listState,
        contentPadding = PaddingValues(
            top = AppDimens.defaultPadding, bottom = h_2.S() + AppDimens.defaultPadding
        ), verticalArrangement = Arrangement.spacedBy(16.dp), content = {
            DispatchLambda(1, sections, sectionStates).invoke(this)
        }
    )
}

/**
 * Hosts the reward store in a modal bottom sheet that is shown or hidden only through the caller's
 * sheetState. The layout's own content is empty, so the sheet is the only thing it draws into the
 * Box.
 */
@ExperimentalMaterialApi
@Composable
fun rewardStoreSheet(
    state: RewardStoreState, sheetState: ModalBottomSheetState
) {

    // Starts at 0 and lives as long as this composable, so it survives recomposition. The holder
    // itself, not the number, is passed to the sheet content.
    val selectedOrderId = remember { mutableIntStateOf(0) }
    Box(Modifier.fillMaxSize(1.0f)) {
        // The two-argument RoundedCornerShape rounds only the top corners by 16dp and leaves the
        // bottom corners square.
        ModalBottomSheetLayout(
            sheetContent = {
                ScreenContentLambda(4, state, selectedOrderId).invoke(this, currentComposer, 0)
            },
            modifier = Modifier,
            sheetState = sheetState,
            sheetShape = RoundedCornerShape(16.dp, 16.dp),
            content = {}
        )
        // It is declared after the sheet layout in the Box, so it is drawn above the sheet and its
        // scrim.
        AnimatedMessages()
    }
}

/**
 * Header row: the balance number, a plural label that fills the remaining width, and a 30dp close
 * image that reaches onDismiss through ActionCallback.
 */
@Composable
fun pointsBalanceHeader(
    points: Int, onDismiss: DismissCallback
) {
    // Holds Resources, not a Context. It is used only to pick the plural form of the label for the
    // current locale; in English, 1 selects the singular entry, while 0 or 250 select the plural
    // one.
    val context = LocalResources.current
    // Body style enlarged to 22sp, so the number stands out from its label.
    val balanceStyle = TextStyles.bodySmall.copy(
        fontSize = 22.sp
    )
    val textStyleBold = TextStyles.subtitleLarge
    Row(
        modifier = Modifier.fillMaxWidth(1f).padding(
            start = AppDimens.headerStartPadding,
            top = AppDimens.headerTopPadding,
            end = AppDimens.headerEndPadding,
            bottom = AppDimens.defaultPadding
        ),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = points.toString(),
            style = balanceStyle
        )
        // weight(1f) gives the label all the width left after the number and the icon, which
        // pushes the close button to the end of the row.
        Text(
            text = context.getQuantityString(R.plurals.available_points, points),
            modifier = Modifier.weight(1f).padding(start = AppDimens.defaultPadding),
            style = textStyleBold
        )
        // Keyed on onDismiss, so the same wrapper is reused across recompositions and rebuilt only
        // when a different callback arrives.
        val closeAction = remember(onDismiss) { ActionCallback(onDismiss, 16) }
        // clickable comes before size, so the tap target is exactly the 30dp image. The string
        // resource gives screen readers a label for it.
        Image(
            painter = painterResource(R.drawable.close_x_grey_background),
            contentDescription = stringResource(R.string.close),
            modifier = Modifier.clickable(onClick = { closeAction() }).size(30.dp)
        )
    }
}
