/*
 * Renders the app's single-line input fields with Compose Material. TypedTextField turns an input
 * type, text size, error text and icon options into a visual transformation, keyboard options, a
 * length limit, colors and a label, then passes them to TextFieldCore. TextFieldCore picks either
 * a Material TextField or a BasicTextField inside the Material decoration box. Both paths get the
 * same background, indicator line, minimum width, focus callback and test tag. Error state comes
 * only from a non-empty errorText, which drives the colors, the accessibility error, the label
 * color and a message under the field.
 */
package app.textfield

import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CornerBasedShape
import androidx.compose.foundation.shape.ZeroCornerSize
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldColors
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.takeOrElse
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.error
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import theme.AppColors
import theme.AppFonts
import formatting.PhoneNumberTransformation as PhoneVisualTransformation
import com.telneto.bread.common.composables.layout.FieldSpacer
import com.telneto.bread.common.extensions.testId

/**
 * Draws one text field in one of two modes, chosen by decorated. Every edit goes to onValueChange
 * unchanged, so any filtering must happen before this call. shape is used only for the background,
 * and contentPadding reaches only the decoration box of the undecorated path.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun TextFieldCore(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    decorated: Boolean = false,
    textColor: Color = AppColors.TextFieldIndicator,
    textStyle: TextStyle,
    label: (@Composable () -> Unit)? = null,
    placeholder: (@Composable () -> Unit)?,
    isError: Boolean,
    visualTransformation: VisualTransformation,
    keyboardOptions: KeyboardOptions,
    keyboardActions: KeyboardActions,
    singleLine: Boolean = false,
    maxLines: Int = Int.MAX_VALUE,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    shape: CornerBasedShape = MaterialTheme.shapes.small.copy(bottomStart = ZeroCornerSize, bottomEnd = ZeroCornerSize),
    colors: TextFieldColors,
    onClick: () -> Unit = {},
    testTag: String = "input",
    contentPadding: PaddingValues = PaddingValues(start = 4.dp, top = 0.dp, end = 4.dp, bottom = 4.dp),
) {
    // Falls back to the colors' text color when the style leaves the color unspecified
    val txtColor = textStyle.color.takeOrElse { colors.textColor(enabled).value }
    // Merging puts txtColor over the style's color. A color the style sets explicitly survives,
    // while an unspecified one becomes the colors' enabled or disabled text color.
    val txtStyle = textStyle.merge(
        TextStyle(color = txtColor),
    )

    // When decorated is true, the Material TextField lays out the label and placeholder itself.
    // When false, the same pieces are built by hand so contentPadding and the cursor brush can be
    // set.
    if (decorated) {
        // Border colors here come from textColor, both focused and unfocused, plus a fixed error
        // color. The colors parameter only feeds the background and indicator line in the
        // modifier.
        TextField(
            value = value,
            onValueChange = onValueChange,
            modifier = with(TextFieldDefaults) {
                // The modifier draws the background and indicator line from colors. They follow
                // enabled, isError and the focus state tracked by the shared interactionSource.
                modifier
                    .background(colors.backgroundColor(enabled).value, shape)
                    .indicatorLine(
                        enabled = enabled,
                        isError = isError,
                        interactionSource = interactionSource,
                        colors = colors,
                    )
            }
                .defaultMinSize(minWidth = TextFieldDefaults.MinWidth)
                .onFocusChanged(
                    remember(onClick) {
                        { state: FocusState ->
                            if (state.isFocused) {
                                // remember keyed on onClick keeps one focus listener per callback.
                                // onClick fires each time the field gains focus, not on taps while
                                // it already has focus.
                                onClick()
                            }
                        }
                    },
                )
                .testId(testTag),
            enabled = enabled,
            textStyle = txtStyle,
            label = label,
            placeholder = placeholder,
            isError = isError,
            visualTransformation = visualTransformation,
            keyboardOptions = keyboardOptions,
            keyboardActions = keyboardActions,
            singleLine = singleLine,
            maxLines = maxLines,
            interactionSource = interactionSource,
            colors = TextFieldDefaults.outlinedTextFieldColors(
                focusedBorderColor = textColor,
                unfocusedBorderColor = textColor,
                errorBorderColor = AppColors.TextFieldErrorIndicator,
            ),
        )
    } else {
        // Uses the same value, callbacks and interaction source as the decorated branch. The
        // cursor is painted from colors.cursorColor(isError), which switches to the colors' error
        // cursor color while isError is true.
        BasicTextField(
            value = value,
            onValueChange = onValueChange,
            modifier = with(TextFieldDefaults) {
                modifier
                    .background(colors.backgroundColor(enabled).value, shape)
                    .indicatorLine(
                        enabled = enabled,
                        isError = isError,
                        interactionSource = interactionSource,
                        colors = colors,
                    )
            }
                .defaultMinSize(minWidth = TextFieldDefaults.MinWidth)
                .onFocusChanged(
                    remember(onClick) {
                        { state: FocusState ->
                            if (state.isFocused) {
                                onClick()
                            }
                        }
                    },
                )
                .testId(testTag),
            enabled = enabled,
            readOnly = false,
            textStyle = txtStyle,
            keyboardOptions = keyboardOptions,
            keyboardActions = keyboardActions,
            singleLine = singleLine,
            maxLines = maxLines,
            visualTransformation = visualTransformation,
            interactionSource = interactionSource,
            cursorBrush = SolidColor(colors.cursorColor(isError).value),
            decorationBox = { innerTextField ->
                TextFieldDefaults.TextFieldDecorationBox(
                    value = value,
                    innerTextField = innerTextField,
                    enabled = enabled,
                    singleLine = singleLine,
                    visualTransformation = visualTransformation,
                    interactionSource = interactionSource,
                    isError = isError,
                    label = label,
                    placeholder = placeholder,
                    colors = colors,
                    contentPadding = contentPadding,
                )
            },
        )
    }
}

/**
 * Builds a single-line field for one InputType. The caller owns value and receives only edits that
 * pass the length limit. errorText doubles as the error flag: any non-empty string marks the field
 * as in error.
 */
@Composable
fun TypedTextField(
    value: String,
    label: String,
    errorText: String = "",
    modifier: Modifier = Modifier,
    onValueChange: (String) -> Unit,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    inputType: InputType = InputType.TEXT,
    textSize: TextSize = TextSize.NORMAL,
    showIcon: Boolean = false,
    iconRes: Int? = null,
    passwordVisible: Boolean = false,
    onIconClick: () -> Unit = {},
    imeAction: ImeAction = ImeAction.d,
    onClick: () -> Unit = {},
    enabled: Boolean = true,
    testTag: String = "input",
    decorated: Boolean = false,
    placeholder: (@Composable () -> Unit)? = null,
) {
    // PHONE is checked first, so phone input always gets the phone formatting. PASSWORD is masked
    // only while passwordVisible is false, and every other type shows the raw value.
    val visualTransformation = if (inputType == InputType.PHONE) {
        // The transformation changes only what is drawn; value and the length check below still
        // work on the raw string.
        PhoneVisualTransformation()
    } else if (inputType == InputType.PASSWORD && !passwordVisible) {
        PasswordVisualTransformation()
    } else {
        VisualTransformation.None
    }
    // PHONE and NUMBER share one keyboard type, and CODE gets another. Every type passes imeAction
    // through, so the action key is the same for all types.
    val keyboardOptions = when (inputType) {
        InputType.PHONE, InputType.NUMBER -> KeyboardOptions(keyboardType = KeyboardType.f, imeAction = imeAction)
        InputType.CODE -> KeyboardOptions(keyboardType = KeyboardType.e, imeAction = imeAction)
        else -> KeyboardOptions(imeAction = imeAction)
    }
    // Limits are counted on the raw value: 10 characters for PHONE, 6 for NUMBER and CODE, and 50
    // for every other type.
    val maxLength = when (inputType) {
        InputType.PHONE -> 10
        InputType.NUMBER, InputType.CODE -> 6
        else -> 50
    }
    // Indicator, cursor and text color share this value, switching to the error color as soon as
    // errorText is non-empty.
    val indicatorColor = if (errorText.length > 0) AppColors.Error else AppColors.Border
    val labelColor = if (errorText.length > 0) AppColors.Error else AppColors.Label
    // Only LARGE changes the size to 30sp; any other TextSize gets 16sp.
    val textStyle = if (textSize == TextSize.LARGE) {
        TextStyle(fontSize = 30.sp, fontFamily = AppFonts.Body)
    } else {
        TextStyle(fontSize = 16.sp, fontFamily = AppFonts.Body)
    }
    // Renders nothing unless showIcon is true and iconRes is set, so an icon needs both.
    val trailingContent: @Composable () -> Unit = {
        if (showIcon && iconRes != null) {
            IconButton(onClick = onIconClick) {
                Icon(painter = painterResource(id = iconRes), contentDescription = null)
            }
        }
    }

    Column(modifier = Modifier.fillMaxWidth()) {
        Box(modifier = Modifier.fillMaxWidth()) {
            // The caller's modifier is extended here rather than on the Column, so it styles the
            // field itself. The error semantics let accessibility services announce errorText on
            // the field.
            val fieldModifier = modifier.fillMaxWidth().semantics(mergeDescendants = false) {
                if (errorText.isNotEmpty()) {
                    error(errorText)
                }
            }
            // errorIndicatorColor takes effect only when isError is true, which is exactly when
            // indicatorColor has already become AppColors.Error. So in error the line is drawn
            // with AppColors.ErrorBorder instead.
            val colors = TextFieldDefaults.textFieldColors(
                backgroundColor = AppColors.FieldBackground,
                cursorColor = indicatorColor,
                focusedIndicatorColor = indicatorColor,
                unfocusedIndicatorColor = indicatorColor,
                errorIndicatorColor = AppColors.ErrorBorder,
            )
            // Uses the same test as the colors above, so the error flag and the error colors
            // always agree.
            val isError = errorText.length > 0
            // Input beyond the type's length limit is ignored
            val limitedOnValueChange: (String) -> Unit = { newValue ->
                if (newValue.length <= maxLength) {
                    // Example for PHONE: typing an 11th character into a 10-character value gives
                    // an 11-character newValue, which is dropped, so the field keeps its 10
                    // characters. A paste that would exceed the limit is dropped whole, not
                    // trimmed.
                    onValueChange(newValue)
                }
            }
            // The label color also follows errorText, turning to the error color together with the
            // indicator.
            val fieldLabel: @Composable () -> Unit = {
                Text(text = label, color = labelColor)
            }
            // singleLine is fixed to true here, while shape, maxLines and contentPadding keep
            // TextFieldCore's defaults.
            TextFieldCore(
                value = value,
                onValueChange = limitedOnValueChange,
                modifier = fieldModifier,
                enabled = enabled,
                decorated = decorated,
                textColor = indicatorColor,
                textStyle = textStyle,
                label = fieldLabel,
                placeholder = placeholder,
                isError = isError,
                visualTransformation = visualTransformation,
                keyboardOptions = keyboardOptions,
                keyboardActions = keyboardActions,
                singleLine = true,
                colors = colors,
                onClick = onClick,
                testTag = testTag,
            )
            // Drawn after the field inside the same Box, so the icon sits over the field's right
            // end, vertically centered.
            Box(modifier = Modifier.align(Alignment.CenterEnd)) { trailingContent() }
        }
        // The message sits below the field in the Column, so the field keeps its height and the
        // column grows by the message.
        if (errorText.length > 0) {
            Text(
                text = errorText,
                modifier = Modifier.padding(4.dp),
                color = AppColors.Error,
                fontSize = 14.sp,
                fontFamily = AppFonts.Body,
            )
        }
        // Placed after the optional error message, so it follows every field whether or not an
        // error shows.
        FieldSpacer()
    }
}
