/*
 * Closes a dialog hosted in a ComposeView by clearing the shared Compose flag, then hiding the
 * host view with GONE.
 */
package com.telneto.bread.views.orderconfirmation

import android.view.View
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.ComposeView

class DialogDismissHandler(
    private val view: ComposeView,
    private val dialogFlag: MutableState<Boolean>,
) {
    fun dismissDialog(){
        dialogFlag.value = false
        view.visibility = View.GONE
    }
}
