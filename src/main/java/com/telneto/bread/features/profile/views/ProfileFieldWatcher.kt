/*
 * Reacts to edits in the profile form by updating model values, error styling and the save button.
 * Mode 0 serves the password, email and name flows; every other mode serves the phone field. Both
 * paths end with updateSaveButtonState, so the save button is refreshed after every edit.
 */
package com.telneto.bread.features.profile.views

import android.text.Editable
import com.telneto.bread.R
import com.telneto.bread.common.models.MyInformationFlowType
import com.telneto.bread.common.utils.NoOpTextWatcher
import java.util.regex.Pattern

/** The edit form's view model, which the watcher reads through its owner. */
private fun MyInformationEditFragment.getViewModel() = viewModel

/**
 * Text watcher for the profile edit fields; the mode selects which fields it checks
 */
class ProfileFieldWatcher(private val owner: MyInformationEditFragment, private val mode: Int) : NoOpTextWatcher() {
    override fun afterTextChanged(editable: Editable) {
        when (mode) {
            0 -> {
                if (owner.getViewModel().model.flowType === MyInformationFlowType.PASSWORD) {
                    owner.getViewModel().model.password = "${owner.primaryInput?.text}"
                    val password = owner.getViewModel().model.password
                    // A valid password has 6 to 20 characters and no whitespace
                    val isValid = password != null && !Pattern.compile("\\s").matcher(password).find() &&
                        password.length <= 20 && password.length >= 6
                    // Whitespace anywhere switches to error styling. Any other invalid password,
                    // such as "abc" with 3 characters, keeps hint styling.
                    if (!isValid || owner.getViewModel().model.password == null) {
                        owner.primaryLayout?.setErrorTextAppearance(
                            if (Pattern.compile("\\s").matcher(owner.getViewModel().model.password).find())
                                R.style.ErrorTextAsError
                            else
                                R.style.ErrorTextAsHint
                        )
                    } else {
                        owner.primaryLayout?.setErrorTextAppearance(R.style.ErrorTextAsHint)
                    }
                    // The error slot always holds the password hint text, so only its appearance
                    // signals a problem.
                    owner.primaryLayout?.error = owner.getString(R.string.omni_signup_main_password_hint)
                } else if (owner.getViewModel().model.flowType === MyInformationFlowType.EMAIL ||
                    owner.getViewModel().model.flowType === MyInformationFlowType.NAME
                ) {
                    // Only text that is non-empty after removing whitespace clears an error. For
                    // example, "  " leaves the error in place.
                    if (editable.toString().replace(Regex("\\s+"), "").isNotEmpty()) {
                        // The editable's identity decides which layout is cleared: the primary
                        // input's, or else the secondary one's.
                        if (owner.primaryInput?.editableText === editable) {
                            owner.primaryLayout?.error = ""
                        } else {
                            owner.secondaryLayout?.error = ""
                        }
                    }
                }
                owner.updateSaveButtonState()
            }
            else -> {
                super.afterTextChanged(editable)
                // The draft phone follows the input on every change, and ProfileClickListener2
                // compares it with currentPhone.
                owner.draftPhone.phoneNumber = owner.secondaryInput?.text.toString()
                // A number that normalizePhoneNumber accepts clears the error and restores hint
                // styling. A rejected number leaves any existing error as it is.
                if (owner.getViewModel().stringUtils.normalizePhoneNumber("${owner.secondaryInput?.text}") != null) {
                    owner.secondaryLayout?.error = ""
                    owner.secondaryLayout?.setErrorTextAppearance(R.style.ErrorTextAsHint)
                }
                owner.updateSaveButtonState()
            }
        }
    }
}
