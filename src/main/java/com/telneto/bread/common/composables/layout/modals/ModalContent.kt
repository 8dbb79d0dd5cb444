/*
 * Draws a modal card: a 260 dp wide Surface in the given background colour, clipped by
 * CircleShape, holding the title above the description. ModalContent builds only the surface and
 * passes every text parameter unchanged to ModalTextComposable, which can also be called on its
 * own.
 */
package com.telneto.bread.common.composables.layout.modals

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp

/**
 * Declared on AnimatedVisibilityScope, so callers need that receiver, such as inside
 * AnimatedVisibility content.
 */
@Composable
fun AnimatedVisibilityScope.ModalContent(
    backgroundColor: Color,
    title: String,
    titleColor: Color,
    titleFont: FontFamily,
    description: String,
    descriptionColor: Color,
    maxLines: Int
) {
    Surface(
        modifier = Modifier
            .width(260.dp),
        shape = CircleShape,
        color = backgroundColor
    ) {
        ModalTextComposable(title, titleColor, titleFont, description, descriptionColor, maxLines)
    }
}

/** The modal's [title] in [titleFont] and its [description] (at most [maxLines] lines), each in its colour. */
@Composable
fun ModalTextComposable(
    title: String,
    titleColor: Color,
    titleFont: FontFamily,
    description: String,
    descriptionColor: Color,
    maxLines: Int
) {
    Column {
        Text(title, color = titleColor, fontFamily = titleFont)
        // Only the description is capped at maxLines; the title wraps without limit.
        Text(description, color = descriptionColor, maxLines = maxLines)
    }
}
