package com.telneto.bread.common.composables.layout.modals

import kotlinx.coroutines.flow.MutableStateFlow

/** The full-screen loading spinner: [show] with true puts it up, with false takes it down. */
object SpinnerModal {
    val isShowing = MutableStateFlow(false)

    fun show(visible: Boolean) {
        isShowing.value = visible
    }
}
