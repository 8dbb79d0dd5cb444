package com.telneto.bread.features

import android.content.Context
import com.telneto.bread.common.utils.ConfirmationDialog

/**
 * The prompt shown when a product's side is out of stock: a [ConfirmationDialog] that the
 * product page fills with the side's copy and its actions.
 */
class SideOutOfStockPrompt(context: Context) {
    val confirmationDialog = ConfirmationDialog(context)
}
