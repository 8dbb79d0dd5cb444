package com.telneto.bread.features.auth.twofactorauth

import kotlin.jvm.internal.FunctionReferenceImpl
import app.model.NavigationContext

/**
 * Wraps NavigationContext.back. The receiver is cast on each call, not when this is built.
 */
class BackNavigationFunction(obj: Any?) : FunctionReferenceImpl(
    0, obj, NavigationContext::class.java, "back", "back()V", 0
), () -> Unit {

    override fun invoke() {
        (receiver as NavigationContext).back()
    }
}
