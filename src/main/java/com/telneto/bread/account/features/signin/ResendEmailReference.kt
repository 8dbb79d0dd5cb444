/*
 * Resends the email verification for the name typed on the sign-in screen when invoked as a
 * no-argument function. A blank name goes to the session's error handling and stops there.
 * Otherwise the verification task runs, followed by a confirmation snackbar.
 */
package com.telneto.bread.account.features.signin

import app.location.SnackbarStyle
import com.telneto.bread.R
import com.telneto.bread.common.error.TelnetoException
import com.telneto.bread.common.utils.SnackbarHelper
import com.telneto.bread.network.fetchtasks.EmailVerificationTask

class ResendEmailReference(private val receiver: SignInFragment) : () -> Unit {
    override fun invoke() {
        // A missing input view or text skips everything silently.
        receiver.userNameInput?.text?.toString()?.let { userName ->
            with(receiver.session) {
                val listener = TelnetoException()
                if (com.telneto.bread.common.utils.StringUtils2.isBlank(userName)) {
                    handleError(listener, false)
                    return
                } else {
                    EmailVerificationTask(userName).call()
                }
            }
            SnackbarHelper.showResourceFor(
                receiver.eventTracker,
                receiver.view,
                receiver.resources,
                R.string.email_confirm_resend,
                SnackbarStyle.DARK
            )
        }
    }
}
