package com.telneto.bread.account.views

import android.content.Context
import android.os.Handler
import android.view.View

/**
 * The sign-up offered after a guest order (LiteRegistrationActivity): the sign-up form, finishing
 * with result 200 once the account is made, unless the registration overlay has taken over
 * ([isRegistrationComplete]).
 */
class LiteRegistrationFragment : SignUpFragment() {
    override val finishResultCode: Int = 200

    /** Set by the activity when the registration overlay ends the flow; the pending finish is then off. */
    var isRegistrationComplete: Boolean
        get() = hasPendingRetry
        set(value) {
            hasPendingRetry = value
        }

    /** Runs the delayed finish after the sign-up. */
    val timeoutHandler: Handler? get() = handler

    val fragmentContext: Context get() = requireContext()

    /** The form's fields as the autofill requests take them: the form is one Compose view. */
    val password: View get() = requireView()
    val signUpPageTitle: View get() = requireView()
    val signupPageWelcomeMessage: View get() = requireView()
}
