/*
 * Handles a failed upsell add for one carousel item by showing a snackbar message and setting that
 * item's add-failed flag.
 */
package com.telneto.bread.com.telneto.bread.features.cart.bakeryUpsellCarousel

import com.telneto.bread.common.composables.managers.SnackbarManager
import com.telneto.bread.common.error.TelnetoException
import app.cart.ui.AddItemState

class UpsellItemErrorCallback(
    private val cartUpsellItem: AddItemState,
    private val mode: Int,
) : (TelnetoException?) -> Unit {
    override fun invoke(exception: TelnetoException?) {
        when (mode) {
            // Mode 0 and every other mode run the same two steps, so the mode value does not
            // change the outcome.
            0 -> {
                SnackbarManager.showMessage()
                cartUpsellItem.isAddItemFailed.value = true
            }
            else -> {
                SnackbarManager.showMessage()
                cartUpsellItem.isAddItemFailed.value = true
            }
        }
    }
}
