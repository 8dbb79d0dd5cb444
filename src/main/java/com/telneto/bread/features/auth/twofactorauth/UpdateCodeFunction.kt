package com.telneto.bread.features.auth.twofactorauth

import com.telneto.bread.features.auth.twofactorauth.views.codeentry.CodeEntryViewModel
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * One-argument reference to updateVerificationCode. Any other receiver type fails with
 * ClassCastException on invoke.
 */
class UpdateCodeFunction(obj: Any?) : FunctionReferenceImpl(
    1, obj, CodeEntryViewModel::class.java, "updateVerificationCode",
    "updateVerificationCode(Ljava/lang/String;)V", 0
), (String) -> Unit {

    override fun invoke(p0: String) {
        (receiver as CodeEntryViewModel).updateVerificationCode(p0)
    }
}
