package com.telneto.bread.features.auth.twofactorauth

import com.telneto.bread.features.auth.twofactorauth.views.codeentry.CodeEntryViewModel
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Zero-argument reference to submit. The receiver is cast on every call, not at construction.
 */
class SubmitFunction(obj: Any?) : FunctionReferenceImpl(
    0, obj, CodeEntryViewModel::class.java, "submit", "submit()V", 0
), () -> Unit {

    override fun invoke() {
        (receiver as CodeEntryViewModel).submit()
    }
}
