/*
 * Builds, for each confetti piece, a suspend block that flings the piece outward and then drops
 * it. Running the block launches three coroutines in the passed scope, one each for horizontal
 * offset, opacity and vertical offset, and they run side by side. Within each coroutine, the
 * explosion step ends before the drop step starts, because animateTo suspends until its animation
 * finishes.
 */
package com.telneto.bread.common.animation.confetti

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.CubicBezierEasing
import androidx.compose.animation.core.TweenSpec
import androidx.compose.animation.core.e0_2
import androidx.compose.animation.core.repeatable
import androidx.compose.animation.core.tween
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.random.Random
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The block returns as soon as the three launches are made, because they go to the captured scope
 * rather than to the block's own receiver.
 */
val ConfettiAnimationCoroutine =
    { scope: CoroutineScope, animateX: Animatable<Float, AnimationVector1D>, randomAngle: Float, viewModel: ConfettiViewModel, radius: Float, explosionAnimationDuration: Double, opacity: Animatable<Float, AnimationVector1D>, dropAnimationDuration: Double, animateY: Animatable<Float, AnimationVector1D>, dropHeight: Float ->
        val block: suspend CoroutineScope.() -> Unit = {
            // Horizontal explosion offset
            scope.launch {
                // The distance is a random fraction in 0.01..1 raised to 0.4, which pushes pieces
                // toward the rim. For example, 0.5 becomes about 0.76, or 227 for a radius of 300.
                // The angle is converted from degrees to radians.
                animateX.animateTo(
                    (Random.nextDouble(0.01, 1.0).pow(0.4) * radius).toFloat() *
                        cos((randomAngle * Math.PI / 180).toFloat()),
                    repeatable(
                        1,
                        tween(
                            durationMillis = scaledDuration(explosionAnimationDuration).toInt(),
                            easing = CubicBezierEasing(0.1f, 1f, 0f, 1f)
                        )
                    )
                )
            }
            // Opacity during the explosion, then during the drop
            scope.launch {
                opacity.animateTo(
                    viewModel.opacity.toFloat(),
                    repeatable(
                        1,
                        tween(
                            durationMillis = scaledDuration(explosionAnimationDuration).toInt(),
                            easing = CubicBezierEasing(0.1f, 1f, 0f, 1f)
                        )
                    )
                )
                // With fadeOut set, the piece fades to 0; otherwise it keeps the explosion
                // opacity. The delay is truncated to whole milliseconds, so 2500 gives 0.5, which
                // becomes 0.
                opacity.animateTo(
                    if (!viewModel.fadeOut) viewModel.opacity.toFloat() else 0f,
                    repeatable(
                        1,
                        TweenSpec(
                            dropAnimationDuration.toInt(),
                            (explosionAnimationDuration * 0.0002).toInt(),
                            e0_2.c
                        )
                    )
                )
            }
            // Vertical explosion offset, then the fall to the drop height
            scope.launch {
                // The sine is negated so that angles between 0 and 180 degrees move the piece
                // upward, since screen y grows downward. This distance uses its own random draw,
                // separate from the horizontal one.
                animateY.animateTo(
                    -(Random.nextDouble(0.01, 1.0).pow(0.4) * radius).toFloat() *
                        sin((randomAngle * Math.PI / 180).toFloat()),
                    repeatable(
                        1,
                        tween(
                            durationMillis = scaledDuration(explosionAnimationDuration).toInt(),
                            easing = CubicBezierEasing(0.1f, 1f, 0f, 1f)
                        )
                    )
                )
                // The piece falls with an ease-in curve, using the same duration and delay as the
                // opacity drop.
                animateY.animateTo(
                    dropHeight,
                    repeatable(
                        1,
                        TweenSpec(
                            dropAnimationDuration.toInt(),
                            (explosionAnimationDuration * 0.0002).toInt(),
                            CubicBezierEasing(0.12f, 0f, 0.39f, 0f)
                        )
                    )
                )
            }
        }
        block
    }
