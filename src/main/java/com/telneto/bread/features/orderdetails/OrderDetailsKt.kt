/*
 * Renders the order-details screen pieces with Jetpack Compose and Material bottom sheets.
 * ExpandableSection puts caller content behind a BottomSheetScaffold whose sheet holds only a
 * UtensilsLabel. It measures that sheet's column so the collapsed sheet peeks at exactly the
 * label's height. A click on the label runs expand or collapse in a coroutine, then reports the
 * change through onExpand or onCollapse. OrderDetailsContent stacks a ToggleRow and the same label
 * in a height-capped column, and previewState supplies a filled-in OrderDetailsState for previews.
 */
package com.telneto.bread.features.orderdetails

import android.net.Uri
import androidx.compose.animation.core.r0_2
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.BottomSheetScaffold
import androidx.compose.material.BottomSheetValue
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Text
import androidx.compose.material.rememberBottomSheetScaffoldState
import androidx.compose.material.rememberBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.layout
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import com.telneto.bread.R
import com.adobe.marketing.mobile.internal.util.M
import com.adobe.marketing.mobile.internal.util.S
import com.telneto.bread.common.composables.layout.AsyncImageData
import com.telneto.bread.common.extensions.StringResource
import com.telneto.bread.network.models.DisplayInfo
import com.telneto.bread.order.model.PotentialPointsData
import com.telneto.bread.views.composables.ToggleRow
import kotlinx.coroutines.launch
import theme.labelTopPadding
import theme.sheetBackground
import theme.sheetCornerRadius

/**
 * A composable component for displaying additional details of MyOrders in an expandable bottom sheet.
 *
 * When [state] is null only [content] is shown, without the sheet.
 *
 * @param state The state containing details and information to display.
 * @param modifier The [Modifier] for styling and layout.
 * @param sheetValue The initial state of the bottom sheet (Collapsed or Expanded).
 * @param content The main content shown behind the sheet.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ExpandableSection(
    state: OrderDetailsState?,
    modifier: Modifier = Modifier,
    sheetValue: BottomSheetValue = BottomSheetValue.Collapsed,
    onDismiss: (() -> Unit)?,
    onExpand: () -> Unit,
    onCollapse: () -> Unit,
    content: @Composable (PaddingValues) -> Unit,
) {
    // With a null state the early return skips every remember call below, so no sheet state
    // survives. When state later becomes non-null, the sheet starts fresh from sheetValue.
    if (state == null) {
        content(PaddingValues(0.dp))
        return
    }

    val modalBottomSheetState = rememberBottomSheetState(sheetValue)
    val scaffoldState = rememberBottomSheetScaffoldState(bottomSheetState = modalBottomSheetState)
    val modalBottomSheetScope = rememberCoroutineScope()
    val density = LocalDensity.current
    // Starts at zero, so the first frame shows no peek. Once onGloballyPositioned reports the
    // column's pixel height, it is converted to dp and recomposition applies it; for example, 150
    // px at density 2.5 gives 60.dp.
    var sheetPeekHeight by remember { mutableStateOf(0.dp) }

    // Sheet gestures are disabled, so the label click is the only thing that moves the sheet. The
    // empty snackbarHost means no snackbars are shown here.
    BottomSheetScaffold(
        sheetContent = {
            Column(
                modifier = Modifier.onGloballyPositioned { coordinates ->
                    sheetPeekHeight = with(density) { coordinates.size.height.toDp() }
                },
            ) {
                // When includeUtensilsLabel is null the label has no text and nothing clickable,
                // so the sheet cannot be toggled. The peek height then covers only the label's top
                // padding.
                UtensilsLabel(
                    state = state,
                    onClick = {
                        modalBottomSheetScope.launch {
                            // expand() and collapse() suspend until the sheet settles, so each
                            // callback runs only after the move finishes. If the scope is
                            // cancelled first, for example when this leaves composition, the
                            // callback is skipped.
                            if (modalBottomSheetState.isCollapsed) {
                                modalBottomSheetState.expand()
                                onExpand()
                            } else {
                                modalBottomSheetState.collapse()
                                onCollapse()
                            }
                        }
                    },
                )
            }
        },
        modifier = modifier.windowInsetsPadding(WindowInsets.navigationBars),
        scaffoldState = scaffoldState,
        snackbarHost = {},
        sheetGesturesEnabled = false,
        sheetShape = RoundedCornerShape(topStart = sheetCornerRadius, topEnd = sheetCornerRadius),
        sheetPeekHeight = sheetPeekHeight,
        content = { paddingValues ->
            content(paddingValues)
        }
    )
}

/**
 * A composable component to display the content of order details.
 *
 * @param state The state containing details and information to display.
 * @param expanded Whether the content is expanded or collapsed.
 * @param onToggle Passed on to the [ToggleRow].
 * @param modifier The [Modifier] for styling and layout.
 * @param toggleModifier The [Modifier] for the [ToggleRow].
 * @param onCollapse Called when the utensils label is clicked.
 */
@Composable
fun OrderDetailsContent(
    state: OrderDetailsState,
    expanded: Boolean,
    onToggle: r0_2,
    modifier: Modifier = Modifier,
    toggleModifier: Modifier,
    onCollapse: () -> Unit,
) {
    val maxHeight = M() - S()
    // The column fills the width on the sheet background, and its height is limited by the custom
    // layout step below.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(sheetBackground, RectangleShape)
            // Caps the column's height at the computed maximum.
            .layout { measurable, constraints ->
                val placeable = measurable.measure(
                    constraints.copy(
                        maxHeight = maxHeight.roundToPx().coerceIn(constraints.minHeight, constraints.maxHeight)
                    )
                )
                // The reported size is the child's measured size, with the child placed at the
                // origin. Because maxHeight was coerced into the incoming minHeight..maxHeight
                // range, the parent's bounds hold. For example, a 400 px cap under 0..1000 gives
                // 400, under 0..300 gives 300, and a negative cap rises to minHeight.
                layout(placeable.width, placeable.height) {
                    placeable.placeRelative(0, 0)
                }
            },
    ) {
        // Arguments are positional, so their order must match ToggleRow's parameter list. orderId
        // may be null, and onToggle is passed through unchanged.
        ToggleRow(
            state.details.title,
            state.details.subtitle,
            state.orderId,
            expanded,
            toggleModifier,
            onToggle,
        )

        // Here the label's click only calls onCollapse. It touches no sheet state, unlike the
        // label inside ExpandableSection.
        UtensilsLabel(state, onCollapse)

    }
}

/**
 * Full-width box with top padding that shows the utensils text as a clickable Text. When there is
 * no text, the box still takes its padding but has no click target.
 */
@Composable
fun UtensilsLabel(
    state: OrderDetailsState,
    onClick: () -> Unit
) {
    // The text is built only when includeUtensilsLabel is non-null, so possibleLabel stays null
    // otherwise.
    val possibleLabel = state.includeUtensilsLabel?.let { coil.util.k_2.R(it, LocalContext.current) }
    Box(
        modifier = Modifier.fillMaxWidth().padding(PaddingValues(top = labelTopPadding)),
    ) {
        if (possibleLabel != null) {
            Text(
                text = possibleLabel,
                modifier = Modifier.clickable(onClick = onClick),
            )
        }
    }

}

/**
 * A signed-in sample state for previews. It holds nested items (one with sub-items), two gift-card
 * entries, two payment methods and points data, with guest points left null. Its utensils label is
 * set, so UtensilsLabel renders text and the sheet can be toggled.
 */
val previewState = OrderDetailsState(
    details = DisplayInfo(
        "My Order Details",
        "Order #6051716041188983 \u2022 4 items \u2022 Total $34.32",
        listOf(
            DisplayInfo.Item(
                1,
                "Half Cranberry Walnut Chicken Salad Sandwich",
                "Chips",
                "Artisan Ciabatta, Red Onions, Sliced Tomatoes, Roasted Corn, Romaine Lettuce, No Black Pepper Focaccia",
                emptyList(),
            ),
            DisplayInfo.Item(
                2,
                "Broccoli Cheddar Soup",
                "Chips",
                null,
                listOf(
                    DisplayInfo.Item(
                        null,
                        "Half Bacon Turkey Bravo\u00ae",
                        null,
                        "Black Pepper Focaccia, Red Onions",
                        null,
                    ),
                    DisplayInfo.Item(
                        null,
                        "Half Cranberry Walnut Chicken",
                        null,
                        "Grilled Zucchini, Bell Peppers, No Eggplant, Mozzarella Cheese, Basil Pesto, Whole Grain Bread",
                        null,
                    ),
                )
            ),
        ),
        listOf(
            DisplayInfo.Item(1, "$25 Gift Card", "Digital Delivery", "", emptyList()),
            DisplayInfo.Item(2, "$10 Gift Card", "Physical Card", "", emptyList()),
        ),
        listOf(
            DisplayInfo.PaymentMethod(DisplayInfo.PaymentMethod.Type.GIFT, "**Paid** $3.02 with gift card x3323"),
            DisplayInfo.PaymentMethod(DisplayInfo.PaymentMethod.Type.MAST, "**Paid** $15.00 with Mastercard x3345"),
        ),
    ),
    orderId = "6051716041188983",
    includeUtensilsLabel = StringResource("No Utensils"),
    isSignedIn = true,
    hidePointsSection = false,
    guestPotentialPointsData = null,
    potentialPointsData = PotentialPointsData(
        headline = StringResource("Score! You\u2019ve earned **940 points** on this order."),
        imageData = AsyncImageData(
            Uri.EMPTY,
            "",
            R.drawable.my_telneto_points_icon,
        ),
        details = listOf(
            StringResource("10 Points for Every $1 Spent: 940 Points"),
            StringResource("Bonus Points: 940 Points")
        ),
    ),
)
