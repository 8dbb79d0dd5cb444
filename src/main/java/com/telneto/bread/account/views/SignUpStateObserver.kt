/*
 * Observes sign-up data in two roles, and kind picks which one. Kind 0 receives an
 * AccountViewState and keeps the zip code field's visibility, text and error in line with it,
 * sending an analytics event when an error first appears. Any other kind receives an AccountHolder
 * as a one-shot trigger. On its first delivery the owner supplies the remember-card value, a
 * SignUpRequest is built from the flow fragment's sign-up form, and the request goes to the
 * account repository together with whether a zip code was entered.
 */
package com.telneto.bread.account.views

import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import com.telneto.bread.R
import com.telneto.bread.account.models.AccountHolder
import com.telneto.bread.common.models.Address
import com.telneto.bread.common.models.BirthDate
import com.telneto.bread.common.models.SignUpRequest
import com.telneto.bread.network.utils.isPasswordlessLoginEnabled
import app.account3.AccountViewState

class SignUpStateObserver(
    val fragment: SignUpFragment,
    val kind: Int,
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                val next = value as AccountViewState
                val zip = next.zipCode
                fragment.zipCodeLayout.isVisible = zip.isVisible
                // The text is written only when it differs from the state, so a state update that
                // echoes what the user already typed does not rewrite the input.
                if ((fragment.zipCodeInput.text?.toString() ?: "") != zip.text) {
                    fragment.zipCodeInput.setText(zip.text)
                }
                // The layout's error still holds the previous value at this point, so the event is
                // sent only when the error goes from absent to present. Repeated error states do
                // not send it again.
                if (zip.hasError && fragment.zipCodeLayout.error == null) {
                    val errorText = fragment.resourceProvider.getString(R.string.zip_code_required)
                    val attributes = mapOf(
                        "cd.appCheckoutErrorDetails" to errorText,
                        "cd.appCheckoutError" to "1"
                    )
                    fragment.analyticsTracker.eventSender.sendEvent("Zip Code Field Error", attributes)
                }
                fragment.zipCodeLayout.error =
                    if (zip.hasError) fragment.getString(R.string.zip_code_required) else null
            }

            else -> {
                value as AccountHolder
                // One-shot event: only the first observation submits the sign-up request
                val result =
                    if (value.enabled) null else (value.apply { this.enabled = true }.owner)
                // The remember-card value is stored on the form first, because the request below
                // reads it back from form.rememberCard.
                result?.let { rememberCard ->
                    fragment.flowFragment.signUpForm.rememberCard = rememberCard.value
                    // hasZip comes from the current view state, not from the form, and is passed
                    // as the last argument to signUp.
                    val hasZip = (fragment.signUpModel.uiState.value as AccountViewState).let {
                        it.zipCode.text.isNotEmpty()
                    }
                    val form = fragment.flowFragment.signUpForm
                    val phone = form.phoneNumberFormatter.format(form.phoneNumber)
                    val birthDate = BirthDate(form.birthMonth, form.birthDay)
                    val password =
                        if (isPasswordlessLoginEnabled(form.signupHelper.globalConfig)) null else form.password
                    // An address is attached only when the form has one and its first line is not
                    // empty. address2 comes from the form itself, not from the address object.
                    val homeAddress = form.address?.let {
                        if (!form.stringUtils.isEmpty(it.address1)) {
                            Address(
                                "Residential",
                                it.address1,
                                form.address2,
                                it.city,
                                it.state,
                                it.zip,
                                it.country
                            )
                        } else {
                            null
                        }
                    }
                    // The optional pair is sent only when at least one of its values is filled in
                    val includeOptional = !(form.stringUtils.isEmpty(form.leadingOptionalInput) &&
                        form.stringUtils.isEmpty(form.trailingOptionalInput))
                    // The email fills two request fields in a row. Example: if the leading input
                    // is empty and the trailing one is filled, includeOptional is true, so both
                    // are sent, the empty one included. Both become null only when both inputs are
                    // empty.
                    form.accountRepository.signUp(
                        "Full",
                        SignUpRequest(
                            form.firstName,
                            form.lastName,
                            form.email,
                            form.email,
                            phone,
                            password,
                            true,
                            if (includeOptional) form.leadingOptionalInput else null,
                            if (includeOptional) form.trailingOptionalInput else null,
                            birthDate,
                            homeAddress,
                            isPasswordlessLoginEnabled(form.signupHelper.globalConfig),
                            form.rememberCard
                        ),
                        hasZip
                    )
                }
            }
        }
    }
}
