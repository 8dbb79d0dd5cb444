/*
 * Calls submit on the receiver, which is cast to CodeEntryViewModel each time this is invoked.
 */
package com.telneto.bread.features.auth.twofactorauth

import com.telneto.bread.features.auth.twofactorauth.views.codeentry.CodeEntryViewModel

class SubmitFunction(private val receiver: Any?) : () -> Unit {

    override fun invoke() {
        (receiver as CodeEntryViewModel).submit()
    }
}
