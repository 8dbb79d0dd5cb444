package com.telneto.bread.common.composables.layout

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonColors as MaterialButtonColors
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp

/**
 * The screens' main call-to-action: a full-width rounded button in [buttonType]'s look. While
 * [loading] it shows a spinner instead of its text and takes no clicks; [showIcon] puts an arrow after the text.
 */
@Composable
fun PrimaryButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    loading: Boolean = false,
    buttonType: ButtonType = ButtonColors.Normal,
    contentDescription: String? = null,
    showIcon: Boolean = false
) {
    val described = if (contentDescription != null) modifier.semantics { this.contentDescription = contentDescription } else modifier
    Button(
        onClick = onClick,
        modifier = described.fillMaxWidth(),
        enabled = enabled && !loading,
        shape = RoundedCornerShape(50),
        border = buttonType.borderStroke,
        colors = ButtonDefaults.buttonColors(backgroundColor = buttonType.buttonColor, contentColor = buttonType.textColor),
        contentPadding = buttonType.padding
    ) {
        if (loading) {
            CircularProgressIndicator(Modifier.size(20.dp), color = buttonType.textColor, strokeWidth = 2.dp)
        } else {
            Text(
                text = text,
                color = buttonType.textColor,
                fontSize = buttonType.fontSize,
                fontFamily = buttonType.fontFamily,
                fontWeight = buttonType.fontWeight
            )
            if (showIcon) androidx.compose.material.Icon(androidx.compose.ui.res.painterResource(com.telneto.bread.R.drawable.ic_button_arrow), null)
        }
    }
}

/** A button with its own colours and font, spinning instead of its text while [loading]. */
@Composable
fun ActionButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    loading: Boolean = false,
    font: FontFamily? = null,
    textStyle: TextStyle = TextStyle.Default,
    colors: MaterialButtonColors = ButtonDefaults.buttonColors(
        backgroundColor = ButtonColors.Normal.buttonColor,
        contentColor = ButtonColors.Normal.textColor
    )
) {
    Button(
        onClick = onClick,
        modifier = modifier,
        enabled = !loading,
        shape = RoundedCornerShape(50),
        colors = colors,
        contentPadding = ButtonColors.Normal.padding
    ) {
        if (loading) {
            CircularProgressIndicator(Modifier.size(20.dp), strokeWidth = 2.dp)
        } else {
            Text(text = text, style = textStyle, fontFamily = font ?: ButtonColors.Normal.fontFamily, fontWeight = ButtonColors.Normal.fontWeight)
        }
    }
}

/**
 * A screen's frame: its [content] in a column, then [footerContent] (a bottom button row) under it.
 * [tag] tags the frame for tests; [isBottomSheet] says the frame is a bottom sheet's content.
 */
@Composable
fun TelnetoLayout(
    modifier: Modifier = Modifier,
    viewModel: Any? = null,
    shouldDismissKeyboard: Boolean = false,
    tag: String? = null,
    isBottomSheet: Boolean = false,
    footerContent: (@Composable ColumnScope.() -> Unit)? = null,
    content: @Composable ColumnScope.() -> Unit
) {
    Column(if (tag != null) modifier.testTag(tag) else modifier) {
        content()
        footerContent?.invoke(this)
    }
}
