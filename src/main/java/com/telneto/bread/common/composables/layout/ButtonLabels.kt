package com.telneto.bread.common.composables.layout

import androidx.compose.foundation.layout.Row
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.k_2
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import app.text.style.y_2

// The labels inside the styled buttons of ButtonComposables.kt.

/**
 * A button's label: its [icon] text, when given, then [text] in the button's font, cut to [maxLines]
 * lines. With [showOptions] the label reads out as its text.
 */
@Composable
internal fun AddButtonState(
    maxLines: Int?,
    showOptions: Boolean,
    icon: AnnotatedString?,
    fontFamily: FontFamily,
    letterSpacing: TextUnit,
    text: String,
    fontSize: TextUnit,
    fontWeight: FontWeight,
    textModifier: Modifier
) {
    Row {
        if (icon != null) Text(icon)
        Text(
            text = text,
            modifier = if (showOptions) textModifier.semantics { contentDescription = text } else textModifier,
            fontSize = fontSize,
            fontWeight = fontWeight,
            fontFamily = fontFamily,
            letterSpacing = letterSpacing,
            maxLines = maxLines ?: Int.MAX_VALUE,
            overflow = if (maxLines != null) TextOverflow.Ellipsis else TextOverflow.Clip
        )
    }
}

/** The label of a bordered text-link button. */
@Composable
internal fun CafeServiceOption(text: String, fontSize: TextUnit, fontWeight: FontWeight, fontFamily: FontFamily) {
    Text(text = text, fontSize = fontSize, fontWeight = fontWeight, fontFamily = fontFamily)
}

/** The label of the sign-out button. */
@Composable
internal fun ProductCardItem(text: String, modifier: Modifier) {
    Text(text = text, modifier = modifier)
}

/** The caption of a caption button, aligned by [textAlign]. */
@Composable
internal fun CafeListing(
    enabled: Boolean,
    horizontalAlignment: k_2,
    caption: String,
    fontSize: TextUnit,
    textWeight: FontWeight,
    fontFamily: FontFamily,
    letterSpacing: TextUnit,
    textAlign: y_2,
    lineHeight: TextUnit
) {
    Text(
        text = caption,
        fontSize = fontSize,
        fontWeight = textWeight,
        fontFamily = fontFamily,
        letterSpacing = letterSpacing,
        textAlign = textAlign.textAlign,
        lineHeight = lineHeight
    )
}
