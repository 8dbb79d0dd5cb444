/*
 * Holds the code-entry screen's state as an immutable data class whose flags pick the title,
 * description, accessible description, button text and skip option. The derived values are body
 * properties. Each is computed once per instance, recomputed when copy passes new flags, and left
 * out of equals and hashCode.
 */
package com.telneto.bread.features.auth.twofactorauth.views.codeentry

import androidx.compose.runtime.MutableState
import com.telneto.bread.R
import com.telneto.bread.common.extensions.StringResource

data class CodeEntryViewState(
    val snackbarText: Int?,
    val shouldShowSnackbar: MutableState<Boolean>,
    val isLoading: Boolean,
    val verificationCode: String,
    val verificationCodeError: Int,
    val lastFour: String,
    val isSMSReceiverOpen: Boolean,
    val isDisableTwoFactorAuthFlow: Boolean,
    val isLoginFlow: Boolean,
    val isUpdateNumberFlow: Boolean,
    val customerSupportUrl: String?,
    /** No code typed yet. */
    val isInitialState: Boolean = true,
    /** The code sent to the phone checked out (the number is verified). */
    val isCodeVerified: Boolean = false,
) {
    val title: StringResource = if (isLoginFlow || isDisableTwoFactorAuthFlow || isUpdateNumberFlow) {
            StringResource(R.string.two_step_verification)
        } else {
            // Reached only when the login, disable and update-number flags are all false.
            StringResource(R.string.two_factor_auth_navbar_title, 2, 2)
        }
    val description: StringResource = if (isLoginFlow) {
        StringResource(R.string.verification_code_description_login)
    } else {
        StringResource(R.string.verification_code_description, lastFour)
    }
    val accessibleDescription: StringResource = if (isLoginFlow) {
        StringResource(R.string.verification_code_description_login)
    } else {
        StringResource(
            R.string.verification_code_description_ada,
            lastFour.toCharArray().joinToString(" ")
        )
    }
    val continueButtonText: StringResource = if (isLoginFlow) {
        StringResource(R.string.continue_as_guest)
    } else {
        StringResource(R.string.continue_without_two_step_verification)
    }
    /**
     * Only the update-number flow hides the skip option.
     */
    val showSkipOption: Boolean = !isUpdateNumberFlow
}
