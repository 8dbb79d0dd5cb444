package com.adobe.marketing.mobile.internal.util

import androidx.compose.foundation.Image
import androidx.compose.foundation.focusable
import androidx.compose.foundation.n0_2
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.w1_2
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.telneto.bread.R
import com.telneto.bread.com.telneto.bread.features.customizations.ModifierGroupView
import com.telneto.bread.com.telneto.bread.features.customizations.ModifierItemPressHandler
import com.telneto.bread.com.telneto.bread.features.customizations.ModifierItemVariantView
import com.telneto.bread.com.telneto.bread.features.customizations.ModifierItemView
import com.telneto.bread.com.telneto.bread.features.customizations.VariantSelectRef
import com.telneto.bread.common.composables.layout.RemoteImage
import com.telneto.bread.common.composables.layout.Spacers
import com.telneto.bread.common.extensions.planDetailCompositeModifier
import com.telneto.bread.common.models.Prop65Disclaimer
import com.telneto.bread.common.utils.ImageLoader
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import theme.Colors
import theme.Dimens
import app.theme.TextStyles
import widgets.PrimaryText

fun scrollToIndex(
    coroutineScope: CoroutineScope,
    currentScrollingIndex: w1_2<Int?>,
    listState: LazyListState,
    index: Int
) {
    // The index is written only after the scroll animation finishes and a further 100 ms pause. If
    // the scope is cancelled first, the index keeps its old value.
    coroutineScope.launch {
        listState.animateScrollToItem(index)
        delay(100L)
        currentScrollingIndex.value = index
    }
}

/**
 * Looks up the first entry whose second value equals id and uses its position directly as the lazy
 * list index. If no entry matches, nothing scrolls.
 */
fun scrollToItemWithId(
    orderFeedItems: w1_2<List<Pair<Any, Long>>>,
    coroutineScope: CoroutineScope,
    currentScrollingIndex: w1_2<Int?>,
    listState: LazyListState,
    id: Long
) {
    val index = orderFeedItems.value.indexOfFirst { it.second == id }
    if (index == -1) return
    scrollToIndex(
        coroutineScope = coroutineScope,
        currentScrollingIndex = currentScrollingIndex,
        listState = listState,
        index = index
    )
}

@Composable
fun Prop65DisclaimerHeader(
    prop65Disclaimer: Prop65Disclaimer?,
    imageLoader: ImageLoader,
    tapProp65Disclaimer: () -> Unit,
) {
    Spacers.Vertical4()
    Row(horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.CenterVertically, modifier = Modifier
        .wrapContentWidth()
        .fillMaxWidth(1f)) {
        // The icon appears only when both the disclaimer and its icon are non-null. The header
        // text is always shown.
        prop65Disclaimer?.warningIcon(imageLoader)?.let { warningIcon ->
            RemoteImage(
                imageData = warningIcon,
                modifier = Modifier
                    .wrapContentHeight()
                    .size(14.dp)
            )
        }
        PrimaryText(
            text = stringResource(id = R.string.california_prop_65_header),
            onClick = tapProp65Disclaimer
        )
    }
}

@Composable
fun ModifierItemButton(
    modifierGroupView: ModifierGroupView?,
    modifierItem: ModifierItemView,
    modifierItemVariantView: ModifierItemVariantView,
    variantSelectRef: VariantSelectRef?,
    onTapOfModifierItem: ModifierItemPressHandler
) {
    val isSelected = modifierItem.isSelected.value
    val hasAllergenConflict = modifierItem.hasAllergenConflict
    val isOutOfStock = modifierItem.isOutOfStock
    val accessibilityAdd = "Add"
    val accessibilityRemove = "Remove"
    val accessibilityDisabled = "Add disabled"
    val itemSelectedMinimumLimit = modifierItem.maxAllowedQuantity
    // The group's total selected quantity has reached this item's allowed quantity
    val itemSelectedMaximumLimit = itemSelectedMinimumLimit <= (modifierGroupView?.totalQuantityOfAllItems?.value ?: 0)
    // The first branch covers an unselected, in-stock item. The else branch covers selected items
    // and also unselected out-of-stock ones.
    when {
    (!isSelected && !isOutOfStock) -> {
    // Grey for a reached limit takes precedence over red for an allergen conflict.
    val painter = if (itemSelectedMaximumLimit) painterResource(id = R.drawable.plus_add_item_grey) else if (hasAllergenConflict) painterResource(
        id = R.drawable.plus_add_item_red
    ) else painterResource(id = R.drawable.plus_add_item_light)
    Image(
        painter = painter,
        contentDescription = if (isOutOfStock || itemSelectedMaximumLimit) accessibilityDisabled else accessibilityAdd,
        modifier = Modifier
            .planDetailCompositeModifier(enableAccessibility = false, onClick = {
                if (itemSelectedMaximumLimit) return@planDetailCompositeModifier
                variantSelectRef?.let { modifierItem.onTapOfSelectVariant(it, modifierItemVariantView) }
            })
            .padding(start = Dimens.iconSpacing)
    )
    }

    else -> {
    // Merging lets remove, quantity and add be read out as one accessibility node.
    Row(modifier = Modifier
        .semantics(mergeDescendants = true) {}) {
        val selectedItemImage = if (hasAllergenConflict || isOutOfStock) painterResource(id = R.drawable.minus_remove_red) else painterResource(
            id = R.drawable.minus_remove_green
        )
        // An unselected out-of-stock item reaches this branch, so it shows only the grey add
        // button.
        if (modifierItem.isSelected.value == true) {
            Image(
                painter = selectedItemImage,
                contentDescription = accessibilityRemove,
                modifier = Modifier
                    .planDetailCompositeModifier(enableAccessibility = false, onClick = {
                        onTapOfModifierItem.onClick(modifierItem, variantSelectRef, modifierItemVariantView, true)
                    })
                    .padding(end = Dimens.iconSpacing)
            )

            // A null quantity is shown as the text "null".
            val quantityText = modifierItem.quantity?.value.toString()
            Text(
                text = quantityText,
                modifier = n0_2.c(
                    15,
                    Modifier
                        .align(Alignment.CenterVertically)
                        .semantics {
                            this.contentDescription = quantityText
                        }
                        .focusable(),
                    null,
                    {},
                    false
                ),
                style = TextStyles.quantity.copy(
                    color = if (!hasAllergenConflict && !isOutOfStock) Colors.Green else Colors.Red
                )
            )
        }
        // Add needs all three conditions: the group limit is not reached, the item is in stock,
        // and the item's own quantity limit is not reached.
        val isAddEnabled = !itemSelectedMaximumLimit &&
            isOutOfStock == false &&
            modifierItem.isQuantityLimitReached.value == false
        val painter = if (isAddEnabled) {
            if (hasAllergenConflict) painterResource(id = R.drawable.plus_add_item_red) else painterResource(
                id = R.drawable.plus_add_item_light
            )
        } else {
            painterResource(id = R.drawable.plus_add_item_grey)
        }
        Image(
            painter = painter,
            contentDescription = if (!isAddEnabled) "Add Disabled" else accessibilityAdd,
            modifier = Modifier
                .planDetailCompositeModifier(enableAccessibility = false, onClick = {
                    if (isAddEnabled) modifierItem.onTapOfModifierItem(variantSelectRef, modifierItemVariantView)
                })
                .padding(start = Dimens.iconSpacing)
        )
    }
    }

}
}
