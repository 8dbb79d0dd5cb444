package com.telneto.bread.common.utils

import android.content.Context
import android.view.View

/**
 * A modal with a title, a message, a primary button and an optional secondary link, on the
 * [ConfirmationDialog] layout. A button with no listener of its own just dismisses.
 */
open class ModalDialog(context: Context) : ConfirmationDialog(context) {
    fun setPrimaryClickListener(listener: View.OnClickListener?) {
        actionButton.setOnClickListener(listener)
    }

    fun setSecondaryClickListener(listener: View.OnClickListener?) {
        linkView.setOnClickListener(listener)
    }

    /** Fills the modal and shows it; a null text leaves its part hidden. */
    fun showDialog(cancelable: Boolean, title: String?, message: String?, primaryText: String?, secondaryText: String?) {
        applyContent(title, null, message, null, primaryText, null, secondaryText, null, null, cancelable)
    }
}
