/*
 * Holds pointsScale's arguments so the scale can be passed around and drawn later through invoke;
 * the thresholds are forwarded as Floats, unconverted.
 */
package com.telneto.bread.com.telneto.bread.views.mypanerapoints

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

class PointsThresholdLambda(
    private val progress: Int,
    private val total: Int,
    private val color: Color,
    private val pointsThresholds: List<Float>
) {

    @Composable
    operator fun invoke() {
        pointsScale(progress, total, color, pointsThresholds)
    }
}
