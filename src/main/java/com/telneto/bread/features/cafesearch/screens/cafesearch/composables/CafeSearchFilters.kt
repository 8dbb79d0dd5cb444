/*
 * Renders the pickup-method filter bar for the cafe search screen. filterBar reads everything from
 * a CafeSearchViewState: it shows a filter icon, an optional count badge and a horizontally
 * scrolling row of chips, one per entry in pickupTypeFilters. Each chip is drawn by
 * pickupMethodChip, which colours itself from the filter's selected flag and forwards taps to a
 * callback built from ActionCallback with the view state and that filter. The bar keeps no state
 * of its own, so chip colours and the badge change only when the view state it is recomposed with
 * changes.
 */
package com.telneto.bread.features.cafesearch.screens.cafesearch.composables

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.telneto.bread.R
import com.telneto.bread.common.models.OrderType
import com.telneto.bread.features.cafesearch.screens.cafesearch.SearchFilter
import com.telneto.bread.features.cafesearch.screens.cafesearch.CafeSearchViewState
import com.telneto.bread.common.extensions.margin
import theme.AppColors
import theme.AppFonts
import theme.Dimens
import com.telneto.bread.com.telneto.bread.features.checkout.ActionCallback

@Composable
fun pickupMethodChip(pickupMethodFilter: SearchFilter, callback: () -> Unit) {
    // Selected chips take the primary colour with onPrimary text; unselected chips take the
    // surface colour with onSurface text.
    val contentColor = if (pickupMethodFilter.selected) AppColors.onPrimary else AppColors.onSurface
    val backgroundColor = if (pickupMethodFilter.selected) AppColors.primary else AppColors.surface

    // The border uses the same colour as the background, so it blends in and the outline keeps the
    // chip's size steady in both states. A corner size of 50 percent gives the chip fully round
    // ends.
    Button(
        onClick = callback,
        elevation = ButtonDefaults.elevation(Dimens.chipElevation, Dimens.chipElevation, Dimens.chipElevation),
        shape = RoundedCornerShape(50),
        border = BorderStroke(1.dp, backgroundColor),
        colors = ButtonDefaults.buttonColors(
            backgroundColor = backgroundColor,
            contentColor = contentColor,
            disabledBackgroundColor = AppColors.onPrimary,
            disabledContentColor = AppColors.disabledContent
        )
    ) {
        // The label comes from the filter type's displayString, so the chip text follows the type
        // rather than the selection.
        Text(text = pickupMethodFilter.type.displayString)
    }
}

@Composable
fun filterBar(viewState: CafeSearchViewState) {
    // Only the RPU order type gets a filter bar; for any other order type this emits nothing.
    if (viewState.orderType == OrderType.RPU) {
        Box(
            modifier = Modifier.background(Color.White, RectangleShape)
        ) {
            Row(
                modifier = Modifier.fillMaxWidth()
                    .wrapContentHeight()
                    .padding(start = 24.dp, top = 8.dp, end = 24.dp)
                    .background(Color.White, RectangleShape),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = painterResource(id = R.drawable.ico_filter),
                    contentDescription = null,
                    modifier = Modifier.size(24.dp).align(Alignment.CenterVertically),
                )
                // The badge appears only when at least one pickup filter is selected, so a count
                // of zero hides it.
                if (viewState.selectedPickupFilterCount() > 0) {
                    // drawBehind comes after padding in the chain, so the circle fills the text's
                    // own bounds and not the padded area.
                    Text(
                        viewState.selectedPickupFilterCount().toString(),
                        modifier = Modifier.padding(16.dp, Dimens.badgeMargin, Dimens.badgeMargin, Dimens.badgeMargin)
                            .align(Alignment.CenterVertically)
                            .drawBehind { drawCircle(color = AppColors.primary) },
                        color = AppColors.onPrimary,
                        fontSize = 13.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = AppFonts.primary
                    )
                }
                LazyRow {
                    // Filters are shown in list order. Each chip's callback is built from
                    // ActionCallback with the view state and that chip's filter.
                    items(viewState.pickupTypeFilters.value) { filter ->
                        pickupMethodChip(filter, ActionCallback(25, viewState, filter))
                    }
                }
            }
        }
    }
}
