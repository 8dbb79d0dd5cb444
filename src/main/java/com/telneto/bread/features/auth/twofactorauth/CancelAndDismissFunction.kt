/*
 * Calls cancelAndDismissActivity on the receiver, cast to CodeEntryViewModel only when invoked, so
 * a wrong type fails late.
 */
package com.telneto.bread.features.auth.twofactorauth

import com.telneto.bread.features.auth.twofactorauth.views.codeentry.CodeEntryViewModel

class CancelAndDismissFunction(private val receiver: Any?) : () -> Unit {

    override fun invoke() {
        (receiver as CodeEntryViewModel).cancelAndDismissActivity()
    }
}
