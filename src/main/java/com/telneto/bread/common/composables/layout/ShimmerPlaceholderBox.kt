/*
 * Draws a 116dp rounded, elevated Surface that shows a shimmer placeholder while isLoading is
 * true. The Surface handles clicks and carries id as its test tag, and the caller's content is
 * drawn inside it.
 */
package com.telneto.bread.common.composables.layout

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.google.accompanist.placeholder.PlaceholderHighlight
import com.google.accompanist.placeholder.material.placeholder
import com.google.accompanist.placeholder.material.shimmer
import com.telneto.bread.common.extensions.clickableWithInteraction
import com.telneto.bread.common.extensions.withTestTag
import app.ui.typography.AppDimens

@Composable
fun Placeholder(modifier: Modifier, id: String, isLoading: Boolean, onClick: () -> Unit, content: @Composable () -> Unit) {
    // Keyed on onClick, so the wrapping lambda is rebuilt only when a different onClick arrives
    // and stays the same object across other recompositions.
    val onClickAction = remember(onClick) { { onClick() } }
    // The placeholder is first in the chain, so it covers the whole box. The size comes before the
    // caller's modifier, so a size set in that modifier cannot change the 116dp.
    Surface(
        // The caller's modifier is applied after the placeholder chain
        modifier = Modifier
            .placeholder(
                visible = isLoading,
                highlight = PlaceholderHighlight.shimmer()
            )
            .size(116.dp)
            .background(color = Color.Transparent)
            .clickableWithInteraction(
                onClick = onClickAction
            )
            .withTestTag(id)
            .then(modifier),
        shape = RoundedCornerShape(AppDimens.cornerRadius),
        elevation = AppDimens.surfaceElevation,
        content = content
    )
}
