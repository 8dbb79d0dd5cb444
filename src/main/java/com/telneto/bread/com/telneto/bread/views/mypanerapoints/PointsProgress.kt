package com.telneto.bread.com.telneto.bread.views.mypanerapoints

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.telneto.bread.common.extensions.StringResource

/**
 * The points card's progress: [subtitle] over the threshold scale, the thresholds up to
 * [currentPoints] marked, in [progressColor]; [subProgress] is what a screen reader says for it.
 * Pending points are not drawn on the scale.
 */
@Composable
fun PointsProgressContent(
    currentPoints: Int,
    pendingPoints: Int,
    progressColor: Color,
    subtitle: StringResource?,
    pointThresholds: List<Int>,
    subProgress: String?,
) = pointsLabel(currentPoints, 0, progressColor.value.toLong(), subtitle, pointThresholds, subProgress)
