package com.telneto.bread.features.auth.twofactorauth

import kotlin.jvm.internal.FunctionReferenceImpl
import app.model.NavigationContext

/**
 * Wraps NavigationContext.cancel. A receiver of another type throws ClassCastException when
 * invoked.
 */
class CancelFunction(obj: Any?) : FunctionReferenceImpl(
    0, obj, NavigationContext::class.java, "cancel", "cancel()V", 0
), () -> Unit {

    override fun invoke() {
        (receiver as NavigationContext).cancel()
    }
}
