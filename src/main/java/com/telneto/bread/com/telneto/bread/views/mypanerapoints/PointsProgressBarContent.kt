/*
 * Draws an animated points progress bar inside a BoxWithConstraints. The bar is a full-width 26dp
 * track, then a half-transparent bar out to progress + spacing, then a solid bar out to progress,
 * followed by a column of pointsBars and pointsNumbers. calculateProgressWidth turns each points
 * value into a width from maxWidth, the thresholds, line height, dot size and bar padding.
 * animateDpAsState tweens each width over 1000 ms whenever its target changes.
 */
package com.telneto.bread.com.telneto.bread.views.mypanerapoints

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.e0_2
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.l_2
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.e_2
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import theme.AppColors
import app.ui.typography.AppDimens

class PointsProgressBarContent(
    private val progress: Int,
    private val pointsThresholds: List<Float>,
    private val spacing: Int,
    private val color: Color
) {

    /**
     * The operator is a BoxWithConstraintsScope extension because maxWidth is only readable in
     * that scope, so callers must invoke it inside such a scope.
     */
    @Composable
    operator fun BoxWithConstraintsScope.invoke() {
        val barPadding = 5.dp
        val startWidth = calculateProgressWidth(
            maxWidth, progress, pointsThresholds, AppDimens.lineHeight, dotSize, barPadding
        )
        // The pale bar targets spacing points past progress; with progress 40 and spacing 20 its
        // width is computed for 60.
        val endWidth = calculateProgressWidth(
            maxWidth, spacing + progress, pointsThresholds, AppDimens.lineHeight, dotSize, barPadding
        )
        val animatedStartWidth by animateDpAsState(startWidth, tween(1000, easing = e0_2.c))
        val animatedEndWidth by animateDpAsState(endWidth, tween(1000, easing = e0_2.c))

        // Track, then the half-transparent bar up to progress + spacing, then the bar up to progress
        Box(
            Modifier
                .fillMaxWidth(1.0f)
                .height(26.dp)
                .clip(RoundedCornerShape(50))
                .background(AppColors.progressTrack)
        )
        // Later Box children paint over earlier ones, so the solid bar drawn next covers the start
        // of this pale bar and only the spacing part stays half-transparent.
        Box(
            Modifier
                .width(animatedEndWidth)
                .padding(barPadding)
                .height(16.dp)
                .clip(RoundedCornerShape(50))
                .background(color.copy(alpha = 0.5f))
        )
        // Padding follows width, so the colored part is the animated width minus 10dp, and its
        // height plus padding gives 5 + 16 + 5 = 26dp, matching the track.
        Box(
            Modifier
                .width(animatedStartWidth)
                .padding(barPadding)
                .height(16.dp)
                .clip(RoundedCornerShape(50))
                .background(color)
        )
        Column(
            verticalArrangement = l_2.d,
            horizontalAlignment = e_2.n
        ) {
            // toInt truncates each threshold, so 2.9f becomes 2.
            pointsBars(progress, spacing, pointsThresholds.map { it.toInt() })
            pointsNumbers(progress, spacing, pointsThresholds.map { it.toInt() })
        }
    }
}
