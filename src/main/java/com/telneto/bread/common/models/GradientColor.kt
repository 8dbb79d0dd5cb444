/*
 * Turns a list of hex color stops into position-to-Color pairs, keeping the list's order.
 */
package com.telneto.bread.common.models

import androidx.compose.ui.graphics.Color

data class GradientColor(
    val hexValue: String,
    val gradientPosition: Number? = 1.0f
)

val List<GradientColor>.colorStops: Array<Pair<Float, Color>> get() {
    return map { gradientColor ->
        val position = gradientColor.gradientPosition?.toFloat() ?: 1.0f
        position to Color(android.graphics.Color.parseColor(gradientColor.hexValue))
    }.toTypedArray()
}
