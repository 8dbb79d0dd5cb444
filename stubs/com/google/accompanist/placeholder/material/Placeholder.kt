// Stand-in for Accompanist's material placeholder: as the foundation one, the modifier hands the
// content on unchanged (the Compose stand-in draws nothing) and shimmer names the highlight.
package com.google.accompanist.placeholder.material

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import com.google.accompanist.placeholder.PlaceholderHighlight

fun Modifier.placeholder(
    visible: Boolean,
    color: Color = Color.Unspecified,
    shape: Shape? = null,
    highlight: PlaceholderHighlight? = null,
): Modifier = this

/** A shimmer sweep in the material colours. */
fun PlaceholderHighlight.Companion.shimmer(highlightColor: Color = Color.White): PlaceholderHighlight =
    PlaceholderHighlight.shimmer(highlightColor)
