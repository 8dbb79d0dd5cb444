package com.telneto.bread.common.animation.confetti

import androidx.compose.ui.graphics.RectangleShape

/**
 * The outline a confetti piece is clipped to.
 */
enum class ShapeType(val shape: androidx.compose.ui.graphics.Shape) {
    RECTANGLE(RectangleShape)
}
