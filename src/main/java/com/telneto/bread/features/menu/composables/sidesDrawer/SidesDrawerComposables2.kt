/*
 * Draws the sides drawer: a modal bottom sheet whose sheet holds a headline, sub copy and a
 * scrolling list of side rows. Visibility comes from the sheet state and flows into the content,
 * where an effect scrolls the list to the top whenever the drawer is shown or the sides change.
 * Each row forwards a tap to its SideItemData's onClick, and the colours and tag icon come
 * precomputed from that data.
 */
package com.telneto.bread.features.menu.composables.sidesDrawer

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import coil.util.k_2
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.telneto.bread.R
import com.telneto.bread.common.composables.layout.TitleSpacer as HeadlineSpacer
import com.telneto.bread.common.composables.layout.VerticalSpacerSmall as SubCopySpacer
import com.telneto.bread.common.composables.layout.renderImageOrFallback
import theme.AppFontFamily
import theme.ContentPadding
import theme.TextColor

@Composable
fun SidesDrawerContent(sides: List<SideItemData>, isVisible: Boolean) {
    // The list state is remembered, so scroll position survives recomposition until the effect
    // below resets it.
    val state = rememberLazyListState()
    // Both filters keep input order, so [A, B*, C] with B selected becomes [B*, A, C].
    val selectedSides: List<SideItemData> = sides.filter { it.isSelected }
    val unselectedSides: List<SideItemData> = sides.filter { !it.isSelected }
    // Selected sides are listed before the others
    val sortedSides: List<SideItemData> = selectedSides + unselectedSides
    // Rebuilt only when visibility or the list state changes; otherwise the same block instance is
    // reused.
    val scrollToTop = remember(isVisible, state) { ScrollToTopIfVisibleCoroutine(isVisible, state) }
    // The block is passed as the effect body, keyed on visibility and sides, so the effect
    // restarts and scrolls up when either changes.
    LaunchedEffect(isVisible, sides, scrollToTop)
    // The fixed 300dp height caps the drawer, and the lazy list scrolls within what the headings
    // leave.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .height(300.dp)
            .background(Color.White)
            .padding(ContentPadding),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = stringResource(R.string.free_item_headline),
            color = TextColor,
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = AppFontFamily,
            lineHeight = 4.sp
        )
        HeadlineSpacer()
        Text(
            text = stringResource(R.string.free_item_sub_copy),
            color = TextColor,
            fontSize = 13.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = AppFontFamily,
            lineHeight = 4.sp
        )
        SubCopySpacer()
        // Sharing state with the effect is what lets the effect scroll this list.
        LazyColumn(modifier = Modifier.fillMaxWidth(), state = state) {
            items(sortedSides) { side -> SideItemRow(side) }
        }
    }
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ModalSheetContent(sides: List<SideItemData>?, state: ModalBottomSheetState) {
    // Null sides leave the sheet empty, and the page content is empty, so only the sheet itself
    // draws anything.
    ModalBottomSheetLayout(
        sheetContent = { sides?.let { SidesDrawerContent(it, state.isVisible) } },
        sheetState = state,
        content = {}
    )
}

/** One side in the drawer: its picture, name and price or calories line and its tag; a tap picks it. */
@Composable
fun SideItemRow(side: SideItemData) {
    // The whole row is the tap target, so an unavailable side still takes taps, but its select
    // action ignores them.
    Row(
        modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp).clickable { side.onClick() },
        verticalAlignment = Alignment.CenterVertically
    ) {
        renderImageOrFallback(side.imageData, Modifier.size(56.dp))
        // The weight lets the text take the width left between the 56dp picture and the optional
        // tag.
        Column(modifier = Modifier.weight(1f).padding(start = 12.dp)) {
            Text(text = side.name, color = side.textColor, fontSize = 15.sp, fontWeight = FontWeight.Bold, fontFamily = AppFontFamily)
            // This line uses the row's text colour, so selected sides show their calories line in
            // the selected colour too.
            Text(text = k_2.R(side.calories, LocalContext.current), color = side.textColor, fontSize = 13.sp, fontFamily = AppFontFamily)
        }
        // There is no tag when neither an allergen conflict nor a free flag applies; a conflict
        // outranks free.
        side.tagIconRes?.let { Image(painter = painterResource(it), contentDescription = null) }
    }
}
