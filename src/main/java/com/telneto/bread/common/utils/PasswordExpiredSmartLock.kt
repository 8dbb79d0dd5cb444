package com.telneto.bread.common.utils

import android.content.Context
import app.webview.compat.ActivityCallback
import com.telneto.bread.R

/**
 * Presents a dialog to update their SmartLock password
 */
class PasswordExpiredSmartLock(private val callingActivity: ActivityCallback) :
        ConfirmationDialog(callingActivity) {

    /** The activity that opened the dialog; told when the dialog's button dismisses it. */
    val host get() = callingActivity

    init {
        // The listener is set once at construction, so every later show of this dialog reuses it.
        val v = DispatchingClickListener(this, 1)
        this.setActionListener(v)
    }
    /**
     * Present password has expired dialog to user
     */
    fun showPasswordExpiredDialog() {
        // The calling activity must also be a Context; otherwise this cast throws
        // ClassCastException.
        val context = callingActivity as Context
        showMessage(
            true,
            context.getString(R.string.smartlock_password_expired_headline),
            context.getString(R.string.smartlock_password_expired_message),
            context.getString(R.string.smartlock_password_expired_button),
            context.getString(R.string.smartlock_password_expired_text_link)
        )
    }
}
