package com.telneto.bread.common.animation.confetti

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * The trailing Int is ignored; alpha, color, type and size reach the renderer in its own order.
 */
val ConfettiTypeLambda = { alpha: Float, color: Color, type: Shape, confettiSize: Float, _: Int ->
    @Composable {
        renderPieceShape(alpha, color, type, confettiSize)
    }
}
