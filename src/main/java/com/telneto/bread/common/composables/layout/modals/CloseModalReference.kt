package com.telneto.bread.common.composables.layout.modals

import kotlin.jvm.internal.FunctionReferenceImpl

internal class CloseModalReference(receiver: Any?) :
    FunctionReferenceImpl(0, receiver, ModalVisibility::class.java, "close", "close()V", 0),
    Function0<Any?> {

    override fun invoke() {
        // The close callback runs before current is cleared; reversing these would skip it.
        ModalVisibility.current?.closeCallback?.invoke()
        ModalVisibility.current = null
        ModalVisibility.setVisible(false)
    }
}
