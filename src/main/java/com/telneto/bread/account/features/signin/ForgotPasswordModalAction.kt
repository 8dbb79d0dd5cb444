/*
 * Handles a choice in the forgot-password modal: it records the chosen option, then either starts
 * the reset flow or opens NeedHelpActivity. The two action branches hold the same code, so the
 * action value has no effect on behaviour.
 */
package com.telneto.bread.account.features.signin

import androidx.lifecycle.viewModelScope
import com.telneto.bread.account.views.NeedHelpActivity
import com.telneto.bread.common.models.NavigationData
import kotlinx.coroutines.launch

class ForgotPasswordModalAction(private val isResetPassword: Boolean, private val owner: SignInViewModel, private val action: Int): () -> Unit {
    override fun invoke() {
        when (action) {
            0 -> {
                if (isResetPassword) {
                    owner.analytics.trackAction("Reset Password Instead - Forgot Password Modal")
                    // Runs in viewModelScope, so the reset work is cancelled if the view model is
                    // cleared.
                    owner.viewModelScope.launch { ForgotPasswordLambda(owner).invoke() }
                } else {
                    owner.analytics.trackAction("Send me email to login - Forgot Password Modal")
                    // Without reset, navigation goes to the need-help screen, which offers an
                    // emailed login.
                    val navigation = NavigationData(NeedHelpActivity::class.java)
                    owner.navigationManager.navigateToPage(navigation)
                }
            }
            else -> {
                if (isResetPassword) {
                    owner.analytics.trackAction("Reset Password Instead - Forgot Password Modal")
                    owner.viewModelScope.launch { ForgotPasswordLambda(owner).invoke() }
                } else {
                    owner.analytics.trackAction("Send me email to login - Forgot Password Modal")
                    val navigation = NavigationData(NeedHelpActivity::class.java)
                    owner.navigationManager.navigateToPage(navigation)
                }
            }
        }
    }
}
