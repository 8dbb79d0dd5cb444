package com.telneto.bread.common.composables.layout

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.typography.ColorParser
import com.telneto.bread.R
import app.theme.TextStyles

/**
 * A container for common form-related Composable functions used in the application.
 *
 * This object centralizes reusable UI components for forms, such as text fields,
 * labels, icons, and content areas.
 */
object FormComponents {
    /**
     * Renders an outlined Material text field with an optional placeholder, trailing icon
     * and supporting text.
     *
     * @param value The current value displayed in the text field.
     * @param onValueChange Callback executed when the text field's value changes.
     * @param modifier The modifier to be applied to the text field.
     * @param hint The placeholder text displayed when the input is empty.
     * @param isError Whether the field is shown in its error state. It also decides the default
     * trailing icon and whether the supporting text is shown.
     */
    @JvmStatic
    @Composable
    fun TextInputField(
        value: String,
        onValueChange: (String) -> Unit,
        modifier: Modifier,
        hint: String?,
        enable: Boolean = true,
        isError: Boolean,
        keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
        supportText: String?,
        trailingIcon: (@Composable () -> Unit)? = if (isError) {
            { AlertIcon() }
        } else null,
        textColor: Color? = null,
        visualTransformation: VisualTransformation = VisualTransformation.None,
    ) {
        // When the caller omits trailingIcon, the alert icon shows only while isError is true. A
        // caller-supplied icon shows in both states.
        OutlinedTextField(value = value,
            onValueChange = onValueChange,
            modifier = modifier,
            enabled = enable,
            textStyle = TextStyles.linkLarge,
            placeholder = if (hint != null) {
                { Text(text = hint) }
            } else null,
            trailingIcon = trailingIcon,
            supportingText = if (isError && supportText != null && supportText.isNotBlank()) {
                {
                    // This text appears only while isError is true and supportText is non-blank.
                    // Text passed in the normal state is dropped, and null or whitespace leaves
                    // the slot empty.
                    Text(
                        text = supportText,
                        fontWeight = FontWeight.Normal,
                        fontSize = 10.sp,
                        color = textColor ?: Color.Unspecified,
                    )
                }
            } else null,
            isError = isError,
            visualTransformation = visualTransformation,
            keyboardOptions = keyboardOptions,
            shape = RoundedCornerShape(8),
            colors = OutlinedTextFieldDefaults.colors(
                focusedTextColor = ColorParser.primaryText,
                unfocusedTextColor = ColorParser.primaryText,
                errorTextColor = ColorParser.error,
                focusedContainerColor = ColorParser.containerBackground,
                unfocusedContainerColor = ColorParser.containerBackground,
                errorContainerColor = ColorParser.errorBackground,
                cursorColor = ColorParser.accent,
                focusedBorderColor = ColorParser.accent,
                unfocusedBorderColor = ColorParser.border,
                errorBorderColor = ColorParser.error,
                errorTrailingIconColor = ColorParser.error,
                focusedLabelColor = ColorParser.accent,
                unfocusedLabelColor = ColorParser.primaryText,
                disabledLabelColor = ColorParser.primaryText,
                errorLabelColor = ColorParser.error),
        )
    }

    /**
     * Renders a styled label for a first name input field.
     *
     * This Composable displays the text "First Name (Required)" using the
     * linkLarge text style.
     */
    @JvmStatic
    @Composable
    fun FirstNameLabel() {
        // Copying the style with Color.Unspecified removes the style's own color, so the label
        // takes the surrounding content color instead.
        Text(
            text = "First Name (Required)",
            style = TextStyles.linkLarge.copy(
                color = Color.Unspecified,
            ),
        )
    }

    /**
     * Renders the alert icon drawable from the app's resources.
     */
    @JvmStatic
    @Composable
    fun AlertIcon() {
        // A null contentDescription makes the icon decorative for accessibility services. The
        // error is then announced only through the supporting text, and only when that text is
        // non-blank.
        Image(
            modifier = Modifier
                .size(26.dp), // Set icon size
            painter = painterResource(id = R.drawable.ic_alert_icon),
            contentDescription = null,
        )
    }

    /**
     * Returns a composable lambda that shows [boolean] as text.
     */
    @JvmStatic
    fun booleanContent(
        boolean: Boolean
    ): @Composable ColumnScope.(Boolean) -> Unit = {
        Text(
            text = "${boolean}",
            modifier = Modifier.padding(PaddingValues(16.dp))
        )
    }
}
