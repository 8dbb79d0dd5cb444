/*
 * Captures every argument of one TextFieldCore call in an object, so a caller can build it once
 * and later compose the field by invoking the instance with no arguments.
 */
package app.textfield

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.shape.CornerBasedShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.TextFieldColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.VisualTransformation

/**
 * All fields are read-only and fixed at construction, so a changed value, error state or callback
 * needs a new instance.
 */
class ValueFieldLambda(
    val value: String,
    val onValueChange: (String) -> Unit,
    val modifier: Modifier,
    val enabled: Boolean,
    val readOnly: Boolean,
    val textColor: Color,
    val textStyle: TextStyle,
    val label: @Composable (() -> Unit)?,
    val placeholder: @Composable (() -> Unit)?,
    val isError: Boolean,
    val visualTransformation: VisualTransformation,
    val keyboardOptions: KeyboardOptions,
    val keyboardActions: KeyboardActions,
    val singleLine: Boolean,
    val maxLines: Int,
    val interactionSource: MutableInteractionSource,
    val shape: CornerBasedShape,
    val textFieldColors: TextFieldColors,
    val action: () -> Unit,
    val tag: String,
    val contentPadding: PaddingValues
) {
    // Composes the text field again with the arguments it was first called with.
    @Composable
    operator fun invoke() {
        // Arguments go by position in declaration order; several neighbours share a type, such as
        // enabled, readOnly, isError and singleLine or label and placeholder, so a swapped order
        // in either place would still compile with the wrong meanings.
        TextFieldCore(value, onValueChange,
                modifier, enabled,
                readOnly, textColor,
                textStyle, label,
                placeholder, isError,
                visualTransformation, keyboardOptions,
                keyboardActions, singleLine,
                maxLines, interactionSource,
                shape, textFieldColors,
                action, tag,
                contentPadding)
    }
}
