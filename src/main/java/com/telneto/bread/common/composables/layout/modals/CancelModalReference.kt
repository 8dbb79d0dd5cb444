package com.telneto.bread.common.composables.layout.modals

import kotlin.jvm.internal.FunctionReferenceImpl

internal class CancelModalReference(receiver: Any?) :
    FunctionReferenceImpl(0, receiver, ConfirmationModal::class.java, "onCancel", "onCancel()V", 0),
    Function0<Unit> {

    override fun invoke() {
        // The secondary action runs before hiding; hiding happens even with no current modal.
        ConfirmationModal.current?.secondaryAction?.onClick?.invoke()
        ConfirmationModal.isVisible.value = false
    }
}
