// Stand-in for Accompanist's placeholder modifier: while visible, the content is a placeholder; the
// Compose stand-in draws nothing, so the modifier hands the content on unchanged.
package com.google.accompanist.placeholder

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/** How a placeholder is highlighted. */
interface PlaceholderHighlight {
    companion object {
        /** A shimmer sweep. */
        fun shimmer(highlightColor: Color = Color.White): PlaceholderHighlight = object : PlaceholderHighlight {}

    }
}

fun Modifier.placeholder(
    visible: Boolean,
    color: Color = Color.Unspecified,
    highlight: PlaceholderHighlight? = null,
): Modifier = this
