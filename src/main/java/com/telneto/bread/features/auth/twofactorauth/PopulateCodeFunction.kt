package com.telneto.bread.features.auth.twofactorauth

import com.telneto.bread.features.auth.twofactorauth.views.codeentry.CodeEntryViewModel
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Forwards one String to populateVerificationCode. A receiver that is not a CodeEntryViewModel
 * throws ClassCastException on invoke.
 */
class PopulateCodeFunction(obj: Any?) : FunctionReferenceImpl(
    1, obj, CodeEntryViewModel::class.java, "populateVerificationCode",
    "populateVerificationCode(Ljava/lang/String;)V", 0
), (String) -> Unit {

    override fun invoke(p0: String) {
        (receiver as CodeEntryViewModel).populateVerificationCode(p0)
    }
}
