package com.telneto.bread.common.views.login

import com.telneto.bread.R

/**
 * Which login drawer was shown last, so that its dismissal leads on to the right flow; each type
 * carries the drawer's texts and automation ids (NONE shows as sign-in).
 */
enum class DismissReason(
    val titleText: Int,
    val buttonText: Int,
    val altHeadline: Int,
    val invertSignInSignUpText: Int,
    val automationId: String,
    val invertAutomationId: String
) {
    NONE(R.string.login_drawer_sign_in_title, R.string.login_drawer_sign_in_button, R.string.login_drawer_sign_in_alt, R.string.login_drawer_sign_up_invert, "signInWithEmailButton", "createAccountButton"),
    SIGN_IN(R.string.login_drawer_sign_in_title, R.string.login_drawer_sign_in_button, R.string.login_drawer_sign_in_alt, R.string.login_drawer_sign_up_invert, "signInWithEmailButton", "createAccountButton"),
    SIGN_UP(R.string.login_drawer_sign_up_title, R.string.login_drawer_sign_up_button, R.string.login_drawer_sign_up_alt, R.string.login_drawer_sign_in_invert, "signUpWithEmailButton", "signInButton")
}
