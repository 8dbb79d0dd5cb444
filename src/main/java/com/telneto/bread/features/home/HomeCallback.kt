package com.telneto.bread.features.home

import com.telneto.bread.common.composables.managers.SnackbarManager
import com.telneto.bread.common.error.TelnetoException

/** The home screen's error callbacks, by [kind]: 9 a failed menu load shows the retry message. */
class HomeCallback(private val kind: Int) : (TelnetoException) -> Unit {
    override fun invoke(exception: TelnetoException) {
        when (kind) {
            9 -> SnackbarManager.showMessage()
            else -> throw IllegalStateException("HomeCallback kind $kind")
        }
    }
}
