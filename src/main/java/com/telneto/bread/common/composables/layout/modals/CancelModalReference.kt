/*
 * Runs the current modal's cancel action when present, then hides the modal; visibility is cleared
 * even when there is no action.
 */
package com.telneto.bread.common.composables.layout.modals

import kotlin.jvm.internal.FunctionReferenceImpl

internal class CancelModalReference(receiver: Any?) :
    FunctionReferenceImpl(0, receiver, ModalController::class.java, "cancel", "cancel()V", 0),
    Function0<Any?> {

    override fun invoke() {
        ModalController.currentData?.cancelButton?.action?.invoke()
        ModalController.isVisible.value = false
    }
}
