package com.telneto.bread.common.animation.confetti

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * The trailing Int is ignored; only size, color, type and angle reach the renderer.
 */
val ConfettiTypeLambda = { size: Float, color: Color, type: Shape, angle: Float, _: Int ->
    @Composable {
        renderPieceShape(size, color, type, angle)
    }
}
