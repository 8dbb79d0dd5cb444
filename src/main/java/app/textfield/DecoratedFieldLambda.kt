/*
 * Bundles the decoration settings of a Material text field so that, once built, it can be called
 * with just the inner text field composable and draw the label, placeholder, colors and padding
 * around it through TextFieldDefaults.TextFieldDecorationBox.
 */
package app.textfield

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.TextFieldColors
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.input.VisualTransformation

class DecoratedFieldLambda(
    val value: String,
    val enabled: Boolean,
    val singleLine: Boolean,
    val visualTransformation: VisualTransformation,
    val interactionSource: MutableInteractionSource,
    val isError: Boolean,
    val label: @Composable (() -> Unit)?,
    val placeholder: @Composable (() -> Unit)?,
    val textFieldColors: TextFieldColors,
    val contentPadding: PaddingValues)
{
    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    operator fun invoke(innerTextField: @Composable () -> Unit) {
        // The value must be the same text the inner field shows, since the decoration box checks
        // it for emptiness to decide where the label sits and whether the placeholder shows;
        // leadingIcon is always null here.
        TextFieldDefaults.TextFieldDecorationBox(
            value = value, innerTextField = innerTextField,
            enabled = enabled, singleLine = singleLine,
            visualTransformation = visualTransformation,
            interactionSource = interactionSource, isError = isError,
            label = label, placeholder = placeholder, leadingIcon = null,
            colors = textFieldColors, contentPadding = contentPadding)
    }
}
