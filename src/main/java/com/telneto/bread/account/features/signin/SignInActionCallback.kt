/*
 * No-argument callback that hides the keyboard for action 0 and clears the sign-in fields for any
 * other value.
 */
package com.telneto.bread.account.features.signin

class SignInActionCallback(private val actions: SignInView, private val action: Int): () -> Unit {
    override fun invoke() {
        when (action) {
            0 -> {
                actions.hideKeyboard()
            }
            else -> {
                actions.clearFields()
            }
        }
    }
}
