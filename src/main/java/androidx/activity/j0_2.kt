/*
 * Wraps an OnBackPressedDispatcher as a zero-argument function reference; each invoke calls
 * updateEnabledCallbacks on the receiver bound at construction.
 */
package androidx.activity

import kotlin.jvm.internal.FunctionReferenceImpl

class j0_2(receiver: Any?) : FunctionReferenceImpl(
    0,
    receiver,
    OnBackPressedDispatcher::class.java,
    "updateEnabledCallbacks",
    "updateEnabledCallbacks()V",
    0
), Function0<Any?> {
    override fun invoke() {
        // Calls updateEnabledCallbacks on the bound dispatcher
        (receiver as OnBackPressedDispatcher).updateEnabledCallbacks()
    }
}
