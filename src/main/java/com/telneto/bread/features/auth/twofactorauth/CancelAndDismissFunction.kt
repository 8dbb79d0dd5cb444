package com.telneto.bread.features.auth.twofactorauth

import com.telneto.bread.features.auth.twofactorauth.views.codeentry.CodeEntryViewModel
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Zero-argument reference to cancelAndDismissActivity. The receiver is cast to CodeEntryViewModel
 * on every invoke.
 */
class CancelAndDismissFunction(obj: Any?) : FunctionReferenceImpl(
    0, obj, CodeEntryViewModel::class.java, "cancelAndDismissActivity", "cancelAndDismissActivity()V", 0
), () -> Unit {

    override fun invoke() {
        (receiver as CodeEntryViewModel).cancelAndDismissActivity()
    }
}
