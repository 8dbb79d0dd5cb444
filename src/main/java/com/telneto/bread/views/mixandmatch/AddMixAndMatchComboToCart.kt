/*
 * Checks a Mix and Match selection held by the view model, builds a combo cart item from the
 * chosen items plus one side, and submits it. The side is the one on the cart item being edited if
 * it is still available; otherwise a default is picked from the combo's sides. An edit from the
 * cart summary goes through addComboToCart with sequence numbers from the bundle. A new add goes
 * through addToCart and sends a cart-add analytics event. Either path requests an upsell only on
 * success.
 */
package com.telneto.bread.views.mixandmatch

import app.availability.SideItemSelector.Companion.availabilityFor
import app.availability.SideItemSelector.Companion.selectDefaultSide
import com.telneto.bread.R
import com.telneto.bread.common.composables.managers.SnackbarManager
import com.telneto.bread.common.extensions.StringResource
import com.stripe.android.camera.framework.util.toCartItem
import com.telneto.bread.common.models.CartItem
import com.telneto.bread.common.models.MenuItemType
import com.telneto.bread.common.models.ProductAvailability
import logging.Logger

/**
 * Use-case class that orchestrates adding a Mix and Match combo to the cart or
 * updating an existing combo in the cart.
 */
internal class AddMixAndMatchComboToCart(
    private val viewModel: MixAndMatchViewModel,
) {

    suspend fun run() {
        if (!viewModel.meetsMinimum()) {
            SnackbarManager.showMessage(StringResource(R.string.mixandmatch_min_limit_error, viewModel.minSelections()))
            return
        }

        if (!viewModel.meetsMinimum()) return

        val isEditFromCart = viewModel.fromCartSummary
        // An edit with no pending changes returns silently and leaves the cart as it is.
        if (isEditFromCart && !viewModel.hasPendingChanges()) return

        val cart = viewModel.selectionHelper
        val selectedItems = viewModel.selectedItems
        val combo = viewModel.combo
        val initialSide = viewModel.initialCartItem?.sideItem
        // Falls back to 2 when there is no combo or it sets no minimum.
        val minAllowed = combo?.minAllowed ?: 2

        val schedules = cart.schedulesAndQuantityRulesModel

        val comboChildItems = selectedItems
            .mapNotNull { it.cartItem }
            .toMutableList()
            .apply {
                // The existing side is kept only while the schedule and stockout data report it
                // AVAILABLE; otherwise a default side is substituted.
                if (initialSide != null &&
                    initialSide.itemId.availabilityFor(
                        schedules.scheduleAndStockout,
                    ) == ProductAvailability.AVAILABLE
                ) {
                    add(initialSide)
                } else {
                    val fallbackSide = combo?.sides.selectDefaultSide(
                        schedules.scheduleAndStockout,
                    )
                    // If no default side qualifies, the list holds only the selected items, and
                    // the size check below decides whether that is enough.
                    if (fallbackSide != null) {
                        add(fallbackSide.toCartItem())
                    }
                }
            }

        val comboItem = if (combo != null) {
            try {
                CartItem().apply {
                    type = MenuItemType.COMBO
                    childItems = comboChildItems
                    itemId = combo.comboId ?: 0L
                    name = combo.name
                    imageKey = combo.imgKey
                    // Only non-side children count toward calories, so the side adds none.
                    calories = comboChildItems
                        .filter { it.type != MenuItemType.SIDE }
                        .sumOf { it.calories }
                }
            } catch (e: Exception) {
                Logger.e("Error creating Mix and Match combo item: ${e.localizedMessage}")
                null
            }
        } else {
            null
        }

        // A combo needs at least the minimum number of items plus a side.
        if (comboChildItems.size < minAllowed + 1 || comboItem == null) {
            SnackbarManager.showMessageRes(R.string.generic_error_with_retry)
            return
        }

        val success: Boolean
        if (viewModel.fromCartSummary) {
            // A missing sequence-number array becomes an empty list before it is passed to
            // addComboToCart.
            val sequenceNumbers = viewModel.comboBundle
                .getLongArray("EXTRA_SEQUENCE_NUMBER_LIST")
                ?.toList()

            success = cart.addComboToCart(
                comboItem,
                viewModel.combo,
                sequenceNumbers ?: emptyList(),
            )
        } else {
            success = cart.addToCart(comboItem)

            // Track the cart add made through the Mix and Match flow.
            val analytics = viewModel.analytics
            // Child item ids are joined by colons inside this pipe-terminated eVar pair.
            val eVar118 = "eVar118=" + comboItem.childItems.joinToString(":") { it.itemId.toString() } + "|"
            // The fields are separated by semicolons: id, quantity, total price, an empty field,
            // then the pipe-separated eVar pairs.
            val products = ";" + comboItem.itemId + ";" + comboItem.quantity + ";" + comboItem.totalPrice + ";;" + eVar118 +
                "eVar147=menu_click:mix-and-match:Mix_And_Match|eVar148=Mix And Match"
            analytics.analytics.sendEvent(
                "Cart Add",
                mapOf(
                    "cd.appCartAdd" to "1",
                    "products" to products,
                ),
            )
        }

        if (success) {
            // The upsell request follows only a successful add or update.
            viewModel.upsellModel.requestUpsell(null, MixAndMatchCallback(viewModel, 2))
        }
    }
}
