package com.telneto.bread.features.auth.twofactorauth

import com.telneto.bread.features.auth.twofactorauth.views.codeentry.CodeEntryViewModel
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Calls resendCode on each invoke. A receiver that is not a CodeEntryViewModel is only caught when
 * invoked.
 */
class ResendCodeFunction(obj: Any?) : FunctionReferenceImpl(
    0, obj, CodeEntryViewModel::class.java, "resendCode", "resendCode()V", 0
), () -> Unit {

    override fun invoke() {
        (receiver as CodeEntryViewModel).resendCode()
    }
}
