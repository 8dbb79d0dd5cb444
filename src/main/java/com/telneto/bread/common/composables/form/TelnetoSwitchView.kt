/*
 * Embeds a PaneraSwitchToggle composable in a classic Android View so XML layouts can host it; the
 * toggle reads the shared selected state and writes each change back into it.
 */
package com.telneto.bread.common.composables.form

import android.content.Context
import android.util.AttributeSet

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.AbstractComposeView

import switches.PaneraSwitchToggle

class TelnetoSwitchView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AbstractComposeView(context, attrs) {

    var selected = mutableStateOf(false)

    @Composable
    override fun Content() {
        // Each new value from the toggle is stored straight into selected.
        PaneraSwitchToggle(Modifier, selected, { newValue ->
            selected.value = newValue
        })
    }
}
