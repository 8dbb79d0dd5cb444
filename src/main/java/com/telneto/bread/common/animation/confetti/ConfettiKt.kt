/*
 * Draws a confetti burst with Jetpack Compose: startConfetti fills the screen with a Box, and
 * renderConfetti passes control to renderConfettiPieces, which composes a pool of
 * renderConfettiPiece calls sized from the ConfettiViewModel. Each piece remembers a random shape,
 * colour and angle. ConfettiAnimationCoroutine drives the piece's own offset and alpha
 * Animatables. renderPieceShape draws the piece and adds an endless random spin. All tuning values
 * (counts, durations, sizes, radius, drop height) are read from the shared view model.
 */
package com.telneto.bread.common.animation.confetti

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.e0_2
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.dp
import kotlin.random.Random

@Composable
fun startConfetti(
    viewModel: ConfettiViewModel
) {
    val pendingShows: MutableState<Int> = remember { mutableStateOf(1) }

    Box(modifier = Modifier.fillMaxSize()) {
        // render confetti pieces
        renderConfetti(currentValue = pendingShows, viewModel)
    }
}

@Composable
fun renderConfettiPieces(viewModel: ConfettiViewModel) {

    // Kept as state and handed to the reset coroutine, so any write to it recomposes the loop
    // below with a new number of pieces; the Unit key starts that coroutine once per composition
    // of this function.
    val count: MutableState<Int> = remember { mutableStateOf(viewModel.particleCount) }

    // Length of one full show, for example a drop of 1000 plus an explosion of 500 gives 1500.
    val resetTiming =
        viewModel.dropAnimationDuration + viewModel.explosionAnimationDuration

    val baseModifier = Modifier
    Box(modifier = baseModifier, contentAlignment = Alignment.Center) {
        // Repeat this pool of pieces.
        for (index in 0 until count.value) {
            renderConfettiPiece(viewModel = viewModel)
        }
    }

    // start the reset timer with the total animation duration
    LaunchedEffect(key1 = Unit, block = {
        ConfettiCountResetCoroutine(resetTiming, count)()
    })
}

@Composable
fun renderConfettiPiece(
    viewModel: ConfettiViewModel
) {

    // Each remember runs once per piece, so shape, colour and angle stay fixed across
    // recompositions while the Animatables start from 0.
    val shape = remember { viewModel.confettiTypes.random() }
    val color = remember { viewModel.colors.random() }
    val alpha = remember { Animatable(0f) }
    val offsetX = remember { Animatable(0f) }
    val offsetY = remember { Animatable(0f) }
    val scope = rememberCoroutineScope()

    // An angleRange of 0 yields 0. A positive range such as 90 picks from [0, 90). A negative
    // range such as -90 picks from [0, 270), and the % 360 keeps the result below 360.
    val angle =
        remember {
            // Pick a random angle for this piece.
            // First check if no customized angle range is set or not
            if (viewModel.angleRange == 0.0) {
                viewModel.angleRange.toFloat()
            } else {
                if (viewModel.angleRange > 0) {
                    Random.nextDouble(from = 0.0, until = viewModel.angleRange).toFloat()
                } else {
                    (Random.nextDouble(from = 0.0, until = viewModel.angleRange + 360) % 360)
                        .toFloat()
                }
            }
        }

    // The animated floats are used directly as dp, so an offset value of 40 moves the piece 40 dp.
    val confettiPieceModifier = Modifier
        .offset(x = offsetX.value.dp, y = offsetY.value.dp)
    Box(modifier = confettiPieceModifier, contentAlignment = Alignment.Center) {
        renderPieceShape(
            alpha = alpha.value, color = color, type = shape,
            confettiSize = viewModel.particleSize
        )
    }

    // run the piece's animations
    LaunchedEffect(key1 = Unit, block = {

        ConfettiAnimationCoroutine(
            scope = scope, translateXAnimation = offsetX, pieceAngle = angle,
            viewModel = viewModel, radius = viewModel.radius,
            particleAnimationDuration = viewModel.dropAnimationDuration,
            opacityAnimation = alpha,
            explosionDuration = viewModel.explosionAnimationDuration,
            translateYAnimation = offsetY, dropAmount = viewModel.dropHeight
        )

    })
}

@Composable
fun renderPieceShape(
    alpha: Float,
    color: Color,
    type: Shape,
    confettiSize: Float,
) {
    // Pieces are twice as tall as wide, so a particleSize of 6 gives a 6 by 12 dp box.
    val confettiWidth = confettiSize
    val confettiHeight = confettiSize * 2

    val opacity: Float = alpha
    // (0..1).random() gives 0 or 1, and n * 2 - 1 maps that to -1 or 1, flipping the spin
    // direction on this axis.
    val xPrefix = remember {
        val nextFloat = (0..1).random()
        val sign = nextFloat * 2 - 1
        sign
    }
    val yPrefix = remember {
        val nextFloat = (0..1).random()
        val sign = nextFloat * 2 - 1
        sign
    }
    // Each pivot fraction is 0 or 1, so the Z rotation turns about one of the box's four corners.
    val placementX = remember {
        (0..1).random()
    }
    val placementY = remember {
        (0..1).random()
    }
    // Gives each piece its own pace: one full turn every 500 to 2000 ms, inclusive.
    val duration = remember() { (500..2000).random() }
    val rotationTransition = rememberInfiniteTransition()
    val rotationValue = rotationTransition.animateFloat(
        initialValue = 0f,
        targetValue = 360f,
        animationSpec = infiniteRepeatable(
            animation = tween(
                durationMillis = duration,
                easing = e0_2.c
            )
        )
    )
    // The first layer tumbles the piece about its X axis through the full 0 to 360 sweep. The
    // second spins it about the chosen corner. Both layers read the same rotation value, so the
    // two motions stay in step.
    val confettiShapeModifier = Modifier
        .graphicsLayer(
            rotationX = (rotationValue.value) * (xPrefix),
        )
        .graphicsLayer(
            transformOrigin = TransformOrigin(
                pivotFractionX = placementX.toFloat(),
                pivotFractionY = placementY.toFloat(),
            ),
            rotationZ = (rotationValue.value) * (yPrefix)
        )
    // Clipping comes before the background, so the rectangular fill only shows inside the piece's
    // shape outline.
    Box(
        modifier = confettiShapeModifier
            .width(confettiWidth.dp)
            .height(confettiHeight.dp)
            .alpha(opacity)
            .clip(
                shape = type.value.shape
            )
            .background(color = color, shape = RectangleShape)
    )
}

// Main Rendering Composable
@Composable
fun renderConfetti(
    currentValue: MutableState<Int>,
    viewModel: ConfettiViewModel
) {
    // render confetti pieces
    renderConfettiPieces(viewModel = viewModel)
}


// Extension functions
internal fun Double.addRandomJitter(): Double {
    // Adds 0 to 0.4995 in steps of 0.0005; for example 999 * 0.0005 = 0.4995. The sum passes
    // through Float, so it can lose precision.
    return this + ((0..999).random().toFloat() * 0.0005).toFloat()
}
