package com.telneto.bread.common.utils

import android.view.View
import app.click.SingleClickListener

/**
 * The action button of a [ConfirmationDialog] that only closes it ([kind] 1, the dismiss-only
 * action of the side out-of-stock prompt).
 */
class ConfirmationDialogListener(
    private val dialog: ConfirmationDialog,
    private val kind: Int,
) : SingleClickListener() {
    override fun onSingleClick(v: View) {
        dialog.dismiss()
    }
}
