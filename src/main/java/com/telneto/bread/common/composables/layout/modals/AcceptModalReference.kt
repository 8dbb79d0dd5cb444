package com.telneto.bread.common.composables.layout.modals

import kotlin.jvm.internal.FunctionReferenceImpl

internal class AcceptModalReference(receiver: Any?) :
    FunctionReferenceImpl(0, receiver, ConfirmationModal::class.java, "onAccept", "onAccept()V", 0),
    Function0<Unit> {

    override fun invoke() {
        // The primary action runs first. The dialog hides even when no action is set.
        ConfirmationModal.current?.primaryAction?.onClick?.invoke()
        ConfirmationModal.isVisible.value = false
    }
}
