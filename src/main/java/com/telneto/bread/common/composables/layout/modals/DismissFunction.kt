/*
 * Wraps a receiver as a zero-argument function that casts it to ModalController and calls its
 * onDismiss when invoked.
 */
package com.telneto.bread.common.composables.layout.modals

import kotlin.jvm.internal.FunctionReferenceImpl

class DismissFunction(receiver: Any?) : FunctionReferenceImpl(0, receiver, ModalController::class.java, "onDismiss", "onDismiss()V", 0),
    Function0<Any?> {
    override fun invoke() {
        (this.receiver as ModalController).onDismiss()
    }
}
