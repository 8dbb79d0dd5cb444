/*
 * Picks a composable by target: 0 starts the confetti, 1 renders all pieces, and any other value
 * renders one piece. The middle Int is ignored.
 */
package com.telneto.bread.common.animation.confetti

import androidx.compose.runtime.Composable

val ConfettiScreenLambda = { viewModel: ConfettiViewModel, _: Int, target: Int ->
    @Composable {
        when (target) {
            0 -> startConfetti(viewModel = viewModel)
            1 -> renderConfettiPieces(viewModel = viewModel)
            else -> renderConfettiPiece(viewModel = viewModel)
        }
    }
}
