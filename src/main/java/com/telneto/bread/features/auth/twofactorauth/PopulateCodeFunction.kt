/*
 * Forwards each string to populateVerificationCode on the receiver, which is cast to
 * CodeEntryViewModel on each call.
 */
package com.telneto.bread.features.auth.twofactorauth

import com.telneto.bread.features.auth.twofactorauth.views.codeentry.CodeEntryViewModel

class PopulateCodeFunction(private val receiver: Any?) : (String) -> Unit {

    override fun invoke(p0: String) {
        (receiver as CodeEntryViewModel).populateVerificationCode(p0)
    }
}
