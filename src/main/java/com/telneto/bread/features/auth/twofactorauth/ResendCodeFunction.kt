/*
 * Calls resendCode on the receiver, which is cast to CodeEntryViewModel only when this is invoked.
 */
package com.telneto.bread.features.auth.twofactorauth

import com.telneto.bread.features.auth.twofactorauth.views.codeentry.CodeEntryViewModel

class ResendCodeFunction(private val receiver: Any?) : () -> Unit {

    override fun invoke() {
        (receiver as CodeEntryViewModel).resendCode()
    }
}
