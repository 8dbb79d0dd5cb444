/*
 * Runs the current modal's accept action, if one is set, then hides the modal by setting
 * ModalController's visibility flag to false.
 */
package com.telneto.bread.common.composables.layout.modals

import kotlin.jvm.internal.FunctionReferenceImpl

internal class AcceptModalReference(receiver: Any?) :
    FunctionReferenceImpl(0, receiver, ModalController::class.java, "accept", "accept()V", 0),
    Function0<Any?> {

    override fun invoke() {
        ModalController.currentData?.acceptButton?.action?.invoke()
        ModalController.isVisible.value = false
    }
}
