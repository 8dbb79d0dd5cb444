package com.telneto.bread.features.auth.twofactorauth

import kotlin.jvm.internal.FunctionReferenceImpl
import app.model.NavigationContext

/**
 * Zero-argument reference to backToConfirmPhoneNumberScreenFromPinScreen. A receiver that is not a
 * NavigationContext fails only when invoked.
 */
class BackToConfirmPhoneFunction(obj: Any?) : FunctionReferenceImpl(
    0, obj, NavigationContext::class.java, "backToConfirmPhoneNumberScreenFromPinScreen",
    "backToConfirmPhoneNumberScreenFromPinScreen()V", 0
), () -> Unit {

    override fun invoke() {
        (receiver as NavigationContext).backToConfirmPhoneNumberScreenFromPinScreen()
    }
}
