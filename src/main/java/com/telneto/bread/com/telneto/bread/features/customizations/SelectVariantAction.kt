/*
 * Applies a user's variant choice to a modifier item after checking addition limits. The action
 * runs in this order: rejection checks, a recount of the group's total, then either a snackbar or
 * the selection. On selection it marks the variant, syncs the data factory, refreshes the price
 * text and limit flag, then triggers addToCart and loadIngredients.
 */
package com.telneto.bread.com.telneto.bread.features.customizations

import com.telneto.bread.com.telneto.bread.features.customizations.CustomizationViewModel as CustomizationsViewModel

import androidx.compose.runtime.mutableIntStateOf
import com.telneto.bread.R
import com.telneto.bread.common.composables.managers.SnackbarData2
import com.telneto.bread.common.composables.managers.SnackbarManager
import com.telneto.bread.common.extensions.StringResource
import com.telneto.bread.common.models.ModifierItem
import app.orderui.ComposeUtils
import app.location.SnackbarStyle

class SelectVariantAction(
    private val variant: ModifierItemVariantView,
    private val modifierItem: ModifierItemView,
    private val viewModel: CustomizationsViewModel,
    private val shouldShowSnackBar: Boolean,
    private val quantity: Int?,
) {

    /**
     * The first two checks stop with a message before any state changes; only after them is the
     * group total recomputed.
     */
    suspend operator fun invoke() {
        // A variant counts as unpriced only when it has no price and is not the item's default
        // variant.
        val isUnpricedVariant = variant.price == null && variant != modifierItem.defaultVariant
        if (CustomizationsViewModel.hasReachedMaxAdditions(viewModel) &&
            variant.variantType.contains("Extra")
        ) {
            viewModel.showMessage(R.string.customization_limit_exceeded)
            return
        }

        // For an unpriced variant, if checkFreeCustomizations reports true, the choice is refused;
        // with no nutrition and price information it counts as false and the choice goes on.
        if (isUnpricedVariant) {
            val nutritionPrice = viewModel.dataFactory.nutritionAndPriceInformation
            val isCustomizationFree = nutritionPrice?.let {
                viewModel.dataFactory.checkFreeCustomizations(
                    nutritionPrice,
                    true
                )
            } ?: false
            if (isCustomizationFree) {
                viewModel.showMessage(R.string.customization_limit_exceeded)
                return
            }
        }

        val customizationsData = viewModel.ingredientsState.viewState.customizationsData.value
        val modGroup = customizationsData.keys.firstOrNull {
            it.id == modifierItem.modifierGroupId
        }
        // The total is refreshed before it is read; if no group has the item's modifierGroupId,
        // the total is taken as 0.
        modGroup?.let {
            CustomizationsViewModel.updateQuantityTotal(viewModel, modGroup)
        }
        val currentTotal: Int = modGroup?.totalQuantityOfAllItems?.value ?: 0

        // Either limit blocks the choice. For example, with maxAllowedQuantity 3, a group total of
        // 3 is blocked, and so is a total of 2 when the item's own flag is set.
        val isLimitReached =
            currentTotal >= modifierItem.maxAllowedQuantity || modifierItem.isQuantityLimitReached.value

        // When shouldShowSnackBar is false, a reached limit does not stop the selection; the else
        // branch still runs.
        if (shouldShowSnackBar && isLimitReached) {
            var maxAllowed =
                StringResource(R.string.customization_limit_exceeded, modifierItem.maxAllowedQuantity)
            val order = viewModel.dataFactory.currentOrderItem
            // For a pending order, the message says whether the group total or this item's own
            // limit was hit, replacing the default text.
            if (order != null && order.pending) {
                maxAllowed = if (currentTotal >= modifierItem.maxAllowedQuantity) {
                    // Total quantity limit reached
                    StringResource(R.string.customization_bagel_limit_exceeded)
                } else {
                    // Limit for this item reached
                    StringResource(R.string.customization_bagel_limit_reached)
                }
            }
            SnackbarManager.instance.sendSnackbar(
                SnackbarData2(
                    text = maxAllowed,
                    color = SnackbarStyle.DARK
                )
            )
        } else {
            // The loop parameter shadows the variant field, so this clears every variant and only
            // the next line marks the chosen one.
            modifierItem.variants.value.forEach { variant ->
                variant.isSelected.value = false
            }
            variant.isSelected.value = true

            //set the items variant when it changes
            val item: ModifierItem? =
                viewModel.dataFactory.findModifierItem(
                    modifierItem.modifierGroupId,
                    modifierItem.id
                )
            // If the data factory has no matching item, its variant, price text and limit flag
            // stay unchanged, but the selection, index reset, cart call and reload still happen.
            item?.let { cpItem ->
                viewModel.dataFactory.selectVariant(
                    modifierItem = cpItem,
                    variantId = variant.id,
                    quantity = quantity
                )

                val variantDisplayText = CustomizationsManager.getVariantDisplayText(
                    variants = cpItem.variants.orEmpty().toList(),
                    modifierItem = cpItem,
                    quantity = modifierItem.quantity?.value ?: 1
                )
                // The limit flag is replaced with a new state object, set when the remaining count
                // for the given quantity, or 0 when it is null, is zero or less.
                modifierItem.isQuantityLimitReached = ComposeUtils.booleanState(
                    viewModel.dataFactory.quantityRulesHelper
                        .computeQuantityLimit(quantity ?: 0, cpItem.itemId).remainingCount <= 0
                )
                modifierItem.price?.value = variantDisplayText
            }
            // Reset the start index of the included ingredients row on selection
            viewModel.ingredientsState.viewState.startIndexOfIncludedIngredientsRow =
                mutableIntStateOf(0)
            // addToCart receives the possibly null item, and then ingredients are reloaded with no
            // argument.
            viewModel.addToCart(ModifierItemAction(viewModel, item, modifierItem, 2))
            viewModel.loadIngredients(null)
        }
    }
}
