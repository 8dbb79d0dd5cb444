/*
 * Starts autofill when a view is long-pressed, choosing the target by identifier. Identifiers 0, 1
 * and 2 pick the password, title or welcome-message field of a LiteRegistrationFragment and use
 * its fragmentContext. Any other value autofills the pressed view itself against the
 * SignInFragment's activity.
 */
package com.telneto.bread.account.views

import android.view.View

import com.telneto.bread.account.features.signin.SignInFragment
import com.telneto.bread.common.utils.AutofillHelper

class LongClickCopyListener(
    private val fragment: BaseAccountFragment,
    private val identifier: Int,
) : View.OnLongClickListener {

    override fun onLongClick(v: View): Boolean {
        when (identifier) {
            0 -> {
                // For identifiers 0 to 2 the fragment must be a LiteRegistrationFragment,
                // otherwise this cast throws ClassCastException.
                val context = (fragment as LiteRegistrationFragment).fragmentContext
                AutofillHelper.requestAutofillIfEnabled(fragment.password, context)
            }

            1 -> {
                val context = (fragment as LiteRegistrationFragment).fragmentContext
                AutofillHelper.requestAutofillIfEnabled(fragment.signUpPageTitle, context)
            }

            2 -> {
                val context = (fragment as LiteRegistrationFragment).fragmentContext
                AutofillHelper.requestAutofillIfEnabled(fragment.signupPageWelcomeMessage, context)
            }

            else -> {
                (fragment as SignInFragment).activity?.let { AutofillHelper.requestAutofillIfEnabled(v, it) }
            }
        }
        // The long press is never consumed, so the view's own long-click behaviour still follows;
        // with no attached activity in the else branch, nothing is requested.
        return false
    }
}
