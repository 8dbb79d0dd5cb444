/*
 * Passes each string to updateVerificationCode on the receiver, which is cast to
 * CodeEntryViewModel at call time.
 */
package com.telneto.bread.features.auth.twofactorauth

import com.telneto.bread.features.auth.twofactorauth.views.codeentry.CodeEntryViewModel

class UpdateCodeFunction(private val receiver: Any?) : (String) -> Unit {

    override fun invoke(p0: String) {
        (receiver as CodeEntryViewModel).updateVerificationCode(p0)
    }
}
