/*
 * A function object that renders from the stored state: the full sign-up screen layout for kind 0,
 * and only the sign-up fields for any other kind.
 */
package com.telneto.bread.account.views

import androidx.compose.runtime.Composer
import app.orderui.ComposeUtils
import app.account3.AccountViewState

class SignUpScreenLambda(
    val state: AccountViewState,
    val changed: Int,
    val kind: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, flags: Int) {
        when (kind) {
            0 -> SignupScreenLayout(state)

            else -> SignupFields(state)
        }
    }
}
