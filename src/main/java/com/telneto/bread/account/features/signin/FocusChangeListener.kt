/*
 * Validates the sign-in fields when they lose focus; orientation 0 handles the user name field and
 * any other value handles the password field. User name focus also hides its gradient view, and
 * password focus shows bold helper text.
 */
package com.telneto.bread.account.features.signin

import android.view.View
import account.PasswordRules as AuthFlow
import com.telneto.bread.R

class FocusChangeListener(private val owner: SignInFragment, private val orientation: Int): View.OnFocusChangeListener {
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        when (orientation) {
            0 -> {
                val editText = owner.userNameInput
                val editText2 = owner.userNameLayout
                // Skips the gradient update only when the field gains focus while its text is
                // null.
                if (hasFocus && editText?.text == null) {
                    return
                }
                // Validation runs on blur only, so errors never appear while typing.
                if (!hasFocus) {
                    if (owner.isEmailValid()) {
                        editText2?.error = null
                    } else {
                        owner.showFieldError(owner.userNameLayout, R.string.omni_signin_main_email_address_phone_invalid)
                    }
                }
                val view: View? = owner.userNameGradient
                if ( view != null) {
                    view.visibility = if (hasFocus) View.GONE else View.VISIBLE
                }
            }
            else -> {
                val editText = owner.passwordLayout
                val string: String? = owner.getString(R.string.omni_signup_main_password_hint)
                if (hasFocus) {
                    if (string != null ) {
                        editText?.helperText = string
                        editText?.setHelperTextTextAppearance(R.style.HelperTextBold)
                    }
                } else {
                    // Checks the password against the SIGN_IN rules on blur.
                    owner.validatePasswordField(owner.passwordInput, owner.passwordLayout, AuthFlow.SIGN_IN)
                }
            }
        }
    }
}
