/*
 * Returns a row-content lambda that, on each composition, reads the shared button state and picks
 * an icon, a label and a text style, then shows either a progress spinner or the label. Success
 * content applies when keepVisible is set or the state is FINISHED, and only if a success text
 * exists. Reading state.value inside the lambda makes the button recompose whenever the caller's
 * MutableState changes.
 */
package com.telneto.bread.common.composables.layout

import android.content.Context
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.telneto.bread.common.extensions.StringResource
import palette.progressIndicatorColor
import app.ui.typography.AppTypography

/**
 * Builds the content of an animated button: an optional icon followed by either the
 * current label or a progress indicator.
 */
fun ButtonContent(
    keepVisible: Boolean,
    successText: StringResource?,
    context: Context,
    showProgress: Boolean,
    defaultText: StringResource,
    successIcon: Painter?,
    icon: Painter?,
    useSuccessStyle: Boolean,
    successTextStyle: TextStyle,
    textStyle: TextStyle,
    colors: AnimatedButtonColors,
    dimens: ButtonSize,
    state: MutableState<OrderSubmitButtonState>
): @Composable RowScope.() -> Unit = {
    val state = state.value
    val isVisible = keepVisible || state == OrderSubmitButtonState.FINISHED
    val text = when {
        // Success text takes priority over progress, so with keepVisible true and showProgress
        // true the success string is resolved even though the spinner is drawn instead.
        isVisible && successText != null -> successText.resolve(context)
        // The label is empty while loading because the spinner replaces it.
        showProgress -> ""
        else -> defaultText.resolve(context)
    }
    when {
        // A null successIcon draws nothing here, not even the spacer.
        isVisible && successText != null -> successIcon?.let {
            Image(it, "add_item", Modifier.size(dimens.checkmarkSize))
            Spacer(Modifier.size(4.dp))
        }
        // The default icon appears only in INITIAL, or in RUNNING without progress, and is tinted
        // only in INITIAL; FINISHED without successText shows no icon.
        state == OrderSubmitButtonState.INITIAL ||
            (state == OrderSubmitButtonState.RUNNING && !showProgress) -> icon?.let {
            Image(
                it,
                "add_item",
                Modifier.size(dimens.iconSize),
                colorFilter = if (state == OrderSubmitButtonState.INITIAL) ColorFilter.tint(colors.iconColor) else null
            )
            Spacer(Modifier.size(4.dp))
        }
        else -> Unit
    }
    val currentStyle = when {
        // Since FINISHED already makes isVisible true, the next case is reached only when
        // useSuccessStyle is false.
        useSuccessStyle && isVisible -> successTextStyle
        state == OrderSubmitButtonState.FINISHED && successText != null -> textStyle
        else -> AppTypography.buttonText.copy(color = colors.iconColor, fontSize = dimens.textSize)
    }
    when {
        showProgress -> {
            CircularProgressIndicator(
                modifier = Modifier.size(20.dp),
                color = progressIndicatorColor,
                strokeWidth = 2.dp
            )
        }
        else -> {
            // The transition is keyed on the resolved string, so a style change alone does not
            // trigger a fade.
            AnimatedContent(
                targetState = text,
                transitionSpec = { fadeIn() togetherWith fadeOut() },
            ) { animatedText ->
                Text(
                    style = currentStyle,
                    text = animatedText,
                    textAlign = TextAlign.Center
                )
            }
        }
    }
}
