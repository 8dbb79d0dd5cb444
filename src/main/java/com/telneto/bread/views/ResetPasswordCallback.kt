/*
 * Receives the result of the password reset task for ResetPasswordActivity. While the activity is
 * in the foreground, it either turns the form into the completed screen or shows the error as a
 * snackbar; otherwise it does nothing.
 */
package com.telneto.bread.views

import android.view.View
import android.widget.RelativeLayout
import com.telneto.bread.R
import com.telneto.bread.network.error.TelnetoException
import com.telneto.bread.network.retrofit.RetrofitTaskCallback
import app.location.SnackbarStyle

class ResetPasswordCallback(private val activity: ResetPasswordActivity) : RetrofitTaskCallback {

    override fun onSuccess(result: Any?) {
        val aVoid = result as Void?
        if (activity.isInForeground()) {
            // On success the keyboard is hidden and the contact action moves from the app bar to
            // the link in the completed layout.
            activity.keyboardHelper.hideKeyboard(activity.currentFocus)
            activity.endText.setVisibility(View.GONE)
            activity.endText.setOnClickListener(null) // remove the contact support click listener on success.

            // open customer care when they click the contact support link
            activity.contactSupportView.setOnClickListener(activity.contactSupportListener)

            activity.formLayout.setVisibility(View.GONE)
            activity.completeLayout.setVisibility(View.VISIBLE)

            // move the button below the completion message
            val layoutParams = activity.resetButton.layoutParams as RelativeLayout.LayoutParams
            // The button leaves the bottom edge and is anchored below the completed layout, with
            // no bottom margin. Reassigning layoutParams applies the new rules.
            layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
            layoutParams.bottomMargin = 0
            layoutParams.addRule(RelativeLayout.BELOW, R.id.layout_reset_password_complete)
            activity.resetButton.layoutParams = layoutParams

            activity.resetButton.text = activity.getString(R.string.sign_in)
            // The same button is reused as a sign-in button handled by SignInClickListener.
            activity.resetButton.setOnClickListener(SignInClickListener(activity))
        }
    }

    override fun onException(e: TelnetoException) {
        if (activity.isInForeground()) {
            // The text comes from the exception's displayStringId, and the snackbar is anchored on
            // the form, which is still visible.
            activity.snackbarHelper.showSnackbar(activity.formLayout, activity.context.resources,
                    e.displayStringId, SnackbarStyle.DARK)
        }
    }
}
