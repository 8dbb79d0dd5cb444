/*
 * Reacts to focus changes on sign-up form fields, and kind picks which field is handled. Kind 0 is
 * the phone field. When the current phone text is valid, the phone layout shows bold helper text
 * taken from the registration OTP messages. Otherwise the error from the model's phone validation
 * is applied along with the focus flag. Any other kind passes the focus flag to the model's zip
 * code error update.
 */
package com.telneto.bread.account.views

import android.view.View
import com.telneto.bread.R
import com.telneto.bread.network.utils.getRegistrationOtpMsgs
import com.telneto.bread.network.utils.isPasswordlessLoginEnabled
import app.account3.AccountViewState

class SignUpFocusListener(
    val fragment: SignUpFragment,
    val kind: Int,
) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        when (kind) {
            0 -> {
                val model = fragment.signUpModel
                if (model.phoneNumberValidator.isValidPhoneNumber(
                        (model.uiState.value as AccountViewState).phoneNumber.text
                    )
                ) {
                    fragment.phoneLayout.apply {
                        val globalConfig = model.signupHelper.globalConfig
                        helperText =
                            getRegistrationOtpMsgs(globalConfig)?.run {
                                // The passwordless variant is chosen when passwordless login is
                                // enabled in the global config. If there are no OTP messages, the
                                // helper text falls back to an empty string.
                                if (isPasswordlessLoginEnabled(globalConfig)) {
                                    passwordlessPhoneNumberHelperText
                                } else {
                                    phoneNumberHelperText
                                }
                            } ?: ""
                        setHelperTextTextAppearance(R.style.HelperTextBold)
                    }
                } else {
                    fragment.applyFieldError(
                        model.validatePhoneNumber(),
                        hasFocus,
                        fragment.phoneLayout,
                        null
                    )
                }
            }

            else -> fragment.signUpModel.updateZipCodeError(hasFocus)
        }
    }
}
