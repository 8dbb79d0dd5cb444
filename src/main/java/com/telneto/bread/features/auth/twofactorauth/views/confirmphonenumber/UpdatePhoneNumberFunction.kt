/*
 * Stores a newly typed phone number, first clearing any message so an earlier validation error
 * disappears as the user edits.
 */
package com.telneto.bread.features.auth.twofactorauth.views.confirmphonenumber

import com.telneto.bread.R
import phone.PhoneSelectionState

class UpdatePhoneNumberFunction(private val receiver: PhoneSelectionState) : (String) -> Unit {
    override fun invoke(phoneNumber: String) {
        receiver.setMessageResId(R.string.empty)
        receiver.setPhoneNumber(phoneNumber)
    }
}
