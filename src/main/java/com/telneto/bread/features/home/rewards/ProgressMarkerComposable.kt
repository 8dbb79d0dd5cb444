/*
 * Draws a rounded bar 16 dp tall whose width comes from the maxWidth of an enclosing
 * BoxWithConstraints, which the caller passes in on invoke.
 */
package com.telneto.bread.features.home.rewards

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import app.ui.typography.AppDimens

class ProgressMarkerComposable(val shape: RoundedCornerShape,
                               private val backgroundColor: Color,
                               private val fraction: Float,
                               private val count: Int,
                               private val position: Int,
) {
    @Composable
    operator fun invoke(rowScope: BoxWithConstraintsScope) {
        // The width is half a step plus one step per position left, times maxWidth in dp. For
        // example, fraction 0.25, count 4, position 1 and maxWidth 300 give (0.125 + 0.75) × 300 =
        // 262.5 dp.
        val markerStart: Float = (((fraction / 2) + (count - position) * fraction) * rowScope.maxWidth.value)
        // Padding comes before clip, so the margin stays outside the coloured shape.
        Box(
            Modifier
                .padding(AppDimens.markerPadding)
                .clip(shape)
                .background(backgroundColor, RectangleShape)
                .height(16.dp)
                .width(markerStart.dp)
        )
    }
}
