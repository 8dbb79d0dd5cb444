/*
 * Handles the sign-in button shown after a successful password reset. When the global config
 * reports a failed health check, it shows a confirmation dialog whose button signs the user out
 * and posts SignOutEvent. Otherwise it calls startSignIn on the activity.
 */
package com.telneto.bread.views

import android.view.ContextThemeWrapper
import android.view.View
import com.telneto.bread.R
import events.SignOutEvent
import d.a.a.r.i.ClickListener
import d.a.a.r.j.ConfirmDialog
import com.telneto.bread.common.utils.EnforcerProvider as EventBus

class SignInClickListener(private val activity: ResetPasswordActivity) : ClickListener() {

    override fun handleClick(v: View) {
        // Health check, if it failed, show corresponding message and perform Log Out
        val config = activity.globalConfigModel?.globalConfig
        // A null config, or an isHealthCheckFailed that is null or false, falls through to
        // startSignIn.
        config?.let { conf ->
            if (conf.isHealthCheckFailed == true) {
                val dialog = ConfirmDialog(ContextThemeWrapper(activity, R.style.OmniTheme))
                val listener =  object : ClickListener() {
                    override fun handleClick(view: View) {
                        // Signing out and posting the event happen only for a signed-in user; the
                        // dialog is dismissed either way.
                        if (activity.accountManager.isSignedIn()) {
                            activity.accountManager.signOut()
                            EventBus.getInstance().post(SignOutEvent())
                        }
                        dialog.dismiss()
                    }
                }
                dialog.confirmButton.setOnClickListener(listener)
                dialog.showMessage(activity.getString(R.string.healthcheck_fail_header),
                        null, activity.getString(R.string.healthcheck_fail_button), null)
                return
            }
        }
        activity.startSignIn()
    }
}
