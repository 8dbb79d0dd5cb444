/*
 * Shows a bottom-sheet drawer where the user picks a quantity from a horizontal row of round
 * buttons. QuantitySelectorDrawer turns the caller's QuantitySelectorData entries into
 * QuantityOption values and passes them to QuantitySelectorSheet. The sheet works out an open or
 * closed state from the sheet's visibility and hands it to QuantitySelectorContent. That content
 * animates the row in only while the state is OPEN, and it draws each option with
 * QuantitySelectorItem. A tap on an option goes back up through onSelect, and the drawer then maps
 * it back to its original data entry.
 */
package com.telneto.bread.features.cart.composables

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.telneto.bread.R
import com.telneto.bread.common.composables.layout.addHeightSpacerD
import com.telneto.bread.common.composables.layout.addWidthSpacerD
import com.telneto.bread.common.extensions.addTestTag
import com.telneto.bread.common.extensions.noRippleClickable
import components.SimpleText
import kotlinx.coroutines.launch
import theme.AccentColor
import theme.BodyFontFamily
import theme.CloseButtonColor
import theme.ContentPadding
import theme.OnAccentColor
import theme.OutlineColor
import theme.SurfaceColor
import theme.TitleColor
import theme.TitleFontFamily

/**
 * Lays out the sheet body: a title row with a close button, then the option row, which is scrolled
 * on first show so the selected option is in view and is only visible while state is OPEN.
 */
@Composable
private fun QuantitySelectorContent(
    list: List<QuantityOption>,
    onSelect: (QuantityOption) -> Unit,
    state: CartComposablesState,
    dismissDrawer: () -> Unit
) {
    // The launch inside LaunchedEffect runs in this composition-bound scope.
    val scope = rememberCoroutineScope()
    // This scroll state is shared by the scroll effect below and the LazyRow, so the scroll moves
    // the row that is actually drawn.
    val lazyListState = rememberLazyListState()
    // Get the index of the selected item
    val indexOfSelectedItem = (list.firstOrNull { quantityOption -> quantityOption.isSelected }?.value ?: 1) - 1
    // Scroll to the selected item on screen load
    LaunchedEffect(list.hashCode()) {
        // Option values are treated as one-based positions, so a selected value of 3 scrolls to
        // index 2. With no selected option the default of 1 gives index 0. The effect is keyed on
        // the list's hash, so it runs again only when the list contents change.
        scope.launch { lazyListState.scrollToItem(indexOfSelectedItem) }
    }
    // For animation
    val configuration = LocalConfiguration.current
    // This is a dp count, and it is returned below as the slide-in start offset, so the row enters
    // from roughly one screen width to the right.
    val screenWidth = configuration.screenWidthDp
    Column(
        modifier = Modifier
            .fillMaxWidth(1f)
            .height(260.dp)
            .background(Color.White)
            .padding(ContentPadding)
            .addTestTag("quantity_selector")
    ) {
        // Adds vertical space above the title row.
        addHeightSpacerD()
        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            // This empty column takes the same 0.15 weight as the close-button column, so the
            // 0.7-weight title stays centred.
            Column(
                modifier = Modifier.weight(0.15f)
            ) {
            }
            SimpleText(
                modifier = Modifier.weight(0.7f),
                mainText = stringResource(id = R.string.customize_quantity_selector_text),
                textAlign = TextAlign.Center,
                color = TitleColor,
                fontFamily = TitleFontFamily,
                fontWeight = FontWeight.SemiBold,
                fontSize = 28.sp,
                lineHeight = 30.sp,
                testTag = "quantity_selector_title"
            )
            Column(
                modifier = Modifier
                    .weight(0.15f)
                    .align(Alignment.CenterVertically)
            ) {
                // This is the close button, a 30dp circle. Tapping it only calls dismissDrawer and
                // does not select anything.
                Box(
                    modifier = Modifier
                        .addTestTag("quantity_selector_item")
                        .size(30.dp)
                        .clip(CircleShape)
                        .background(CloseButtonColor)
                        .align(Alignment.CenterHorizontally)
                        .noRippleClickable {
                            dismissDrawer()
                        },
                    contentAlignment = Alignment.Center
                ) {
                    Image(
                        painter = painterResource(id = R.drawable.close_green),
                        contentDescription = null,
                        modifier = Modifier.size(10.dp)
                    )
                }
            }
        }
        addWidthSpacerD()
        // Both INITIAL and CLOSE count as not visible, so the row is hidden unless the sheet
        // reports OPEN.
        val isVisible = state == CartComposablesState.OPEN
        // On entry the row fades in while sliding over 600ms with decelerating easing. On exit it
        // only fades out.
        AnimatedVisibility(
            visible = isVisible,
            enter = fadeIn() + slideInHorizontally(
                animationSpec = tween(durationMillis = 600, easing = LinearOutSlowInEasing)
            ) { _ ->
                screenWidth
            },
            exit = fadeOut()
        ) {
            // Build the selection list
            LazyRow(
                state = lazyListState
            ) {
                // Each option is rendered in list order, so the scroll index computed above must
                // match the position of the selected value.
                items(list) { quantityOption ->
                    QuantitySelectorItem(
                        option = quantityOption,
                        onSelect = onSelect
                    )
                }
            }
        }
    }
}

/**
 * Draws one 60dp circular option that calls onSelect with its own option when tapped. The selected
 * option gets an accent fill with on-accent text and a surface-coloured border. Any other option
 * gets a surface fill, an outline border and accent text.
 */
@Composable
private fun QuantitySelectorItem(option: QuantityOption, onSelect: (QuantityOption) -> Unit) {
    // Styling booleans
    val isSelected = option.isSelected
    // Border
    val borderColor = if (isSelected) SurfaceColor else OutlineColor
    // Background
    val backgroundColor = if (isSelected) AccentColor else SurfaceColor
    // Text
    val textColor = if (isSelected) OnAccentColor else AccentColor

    // The clip comes before the border and background so both are drawn inside the circle.
    Box(
        modifier = Modifier
            .addTestTag("quantity_selector_item")
            .size(60.dp)
            .clip(CircleShape)
            .border(
                width = 1.dp,
                color = borderColor,
                shape = CircleShape
            )
            .background(backgroundColor)
            // Select this option on click
            .noRippleClickable { onSelect(option) },
        contentAlignment = Alignment.Center
    ) {
        SimpleText(
            mainText = option.value.toString(),
            textAlign = TextAlign.Center,
            color = textColor,
            fontFamily = BodyFontFamily,
            fontSize = 15.sp,
            lineHeight = 22.sp
        )
    }
}

/**
 * Wraps the quantity content in a modal bottom sheet driven by the caller's ModalBottomSheetState,
 * with an empty screen behind it.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun QuantitySelectorSheet(
    state: ModalBottomSheetState,
    data: List<QuantityOption>,
    onSelect: (QuantityOption) -> Unit,
    dismissDrawer: () -> Unit
) {
    val selectorState = remember {
        mutableStateOf(CartComposablesState.INITIAL)
    }
    // Reassigned on every recomposition from the sheet's visibility, so the content sees OPEN
    // while the sheet is visible and CLOSE otherwise.
    selectorState.value =
        if (state.isVisible) CartComposablesState.OPEN else CartComposablesState.CLOSE
    ModalBottomSheetLayout(
        sheetState = state,
        sheetContent = {
            QuantitySelectorContent(
                list = data,
                onSelect = onSelect,
                state = selectorState.value,
                dismissDrawer = dismissDrawer
            )
        },
        content = {}
    )
}

/**
 * The cart's quantity selector drawer: [QuantitySelectorSheet] over the cart's quantity entries;
 * picking one hands its entry to [onSelect] and closes the drawer (the cart then reloads).
 */
@Composable
fun QuantitySelectorDrawer(
    state: ModalBottomSheetState,
    data: List<QuantitySelectorData>,
    onSelect: (QuantitySelectorData) -> Unit,
    dismissDrawer: () -> Unit
) {
    // A tapped option is matched back to the first data entry with the same value, so with
    // duplicate values the earlier entry wins. If nothing matches, onSelect is skipped but the
    // drawer still dismisses.
    QuantitySelectorSheet(
        state,
        data.map { QuantityOption(it.value, it.isSelected) },
        { option -> data.firstOrNull { it.value == option.value }?.let(onSelect); dismissDrawer() },
        dismissDrawer
    )
}
