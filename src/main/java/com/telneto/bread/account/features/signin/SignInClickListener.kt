/*
 * Routes single clicks on the sign-in screen by an action code fixed at construction: the dismiss
 * code closes the screen, and any other code starts a sign-in attempt.
 */
package com.telneto.bread.account.features.signin

import android.view.View
import app.click.SingleClickListener
import com.telneto.bread.account.views.BaseAccountActivity

class SignInClickListener
(
    private val fragment: SignInFragment,
    private val action: Int
) : SingleClickListener() {

    companion object {
        const val DISMISS_SIGNIN = 0
    }

    override fun onSingleClick(view: View) {
        when(action) {
            DISMISS_SIGNIN -> {
                // A logged-in session makes dismiss do nothing.
                if (!fragment.session.isLoggedIn()) {
                    // Result code reported when the user leaves without signing in
                    fragment.activity?.setResult(2001)
                    (fragment.activity as? BaseAccountActivity)?.animateViewExitDown(fragment.view)
                }
            }
            else -> fragment.attemptSignIn()
        }
    }
}
