/*
 * Captures every argument of a TextInputField call so the call can be rerun later as a (Composer,
 * Int) -> Unit. The changed argument of invoke is ignored. Instead, the stored flags are passed
 * with their lowest bit set through updateChangedFlags, and the stored defaults mask is passed
 * unchanged.
 */
package com.telneto.bread.common.composables.layout

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.input.VisualTransformation

class TextFieldLambda(
    val value: String,
    val onValueChange: (String) -> Unit,
    val modifier: Modifier?,
    val placeholder: String?,
    val enabled: Boolean,
    val singleLine: Boolean,
    val keyboardConfig: androidx.compose.foundation.text.x1_2?,
    val label: String?,
    val trailingIcon: (@Composable () -> Unit)?,
    val textColor: Color?,
    val visualTransformation: VisualTransformation?,
    val `$changed`: Int,
    val `$default`: Int
) : (Composer, Int) -> Unit {
    /**
     * Nullable values such as modifier, placeholder, keyboardConfig and textColor are handed on
     * exactly as captured.
     */
    override fun invoke(composer: Composer, changed: Int) {
        TextInputField(
            value,
            onValueChange,
            modifier,
            placeholder,
            enabled,
            singleLine,
            keyboardConfig,
            label,
            trailingIcon,
            textColor,
            visualTransformation,
            composer,
            updateChangedFlags(`$changed` or 1),
            `$default`
        )
    }
}
