/*
 * Runs after a modifier-item change on a CustomizationViewModel, dispatching on kind. Every kind
 * first refreshes the ingredients and then the product. It relabels the selection through the
 * static updateItemLabel when the selection is at its base quantity. Kind 0 also validates the
 * current order item and sends a dark snackbar when the result is not cancelable. Kind 1 and the
 * else branch behave identically and return early when item is null.
 */
package com.telneto.bread.com.telneto.bread.features.customizations

import com.telneto.bread.R
import com.telneto.bread.common.composables.managers.SnackbarData2
import com.telneto.bread.common.composables.managers.SnackbarManager
import com.telneto.bread.common.extensions.StringResource
import com.telneto.bread.common.models.ModifierItem
import app.location.SnackbarStyle

internal class ModifierItemAction(
    private val owner: CustomizationViewModel,
    private val item: ModifierItem?,
    private val selection: ModifierItemView,
    private val kind: Int
) : Function0<Unit> {

    override fun invoke() {
        when (kind) {
            0 -> {
                owner.refreshIngredients()
                owner.refreshProduct()

                if (selection.isModItemBaseQuantity) {
                    CustomizationViewModel.updateItemLabel(item!!, selection)
                }

                val currentOrderItem = owner.dataFactory.currentOrderItem

                // A null current order item skips validation, so no snackbar is sent.
                if (currentOrderItem != null && !currentOrderItem.validate().cancelable) {
                    val snackbarData = SnackbarData2(
                        StringResource(R.string.customizations_default_assortment_limited_qty_error),
                        SnackbarStyle.DARK
                    )

                    // Sent through the shared SnackbarManager instance rather than through the
                    // owner.
                    SnackbarManager.instance.sendSnackbar(snackbarData)
                }

                return
            }

            1 -> {
                owner.refreshIngredients()
                owner.refreshProduct()
                // The refresh above still happens when item is null; only the relabel is skipped.
                if (item == null) return
                if (selection.isModItemBaseQuantity) {
                    CustomizationViewModel.updateItemLabel(item, selection)
                }
                return
            }

            else -> {
                owner.refreshIngredients()
                owner.refreshProduct()
                if (item == null) return
                if (selection.isModItemBaseQuantity) {
                    CustomizationViewModel.updateItemLabel(item, selection)
                }
                return
            }
        }
    }
}
