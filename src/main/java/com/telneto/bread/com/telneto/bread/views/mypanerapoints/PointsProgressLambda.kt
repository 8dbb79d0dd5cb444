/*
 * Keeps pointsLabel's arguments in one object so the label can be passed around and drawn later
 * through invoke.
 */
package com.telneto.bread.com.telneto.bread.views.mypanerapoints

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.telneto.bread.common.extensions.StringResource

class PointsProgressLambda(
    private val progress: Int,
    private val total: Int,
    private val color: Color,
    private val label: StringResource,
    private val pointsThresholds: List<Float>,
    private val text: String
) {

    @Composable
    operator fun invoke() {
        // Color.value is the packed ULong; toLong passes the same 64 bits as a signed Long.
        pointsLabel(progress, total, color.value.toLong(), label, pointsThresholds.map { it.toInt() }, text)
    }
}
