/*
 * Meant to run as a coroutine block: invoke ignores its scope argument and suspends in the
 * caller's coroutine, first through the delay and then until the spring settles.
 */
package com.telneto.bread.com.telneto.bread.features.home.rewards

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.spring
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * Springs [animatedScale] to full size after [animationDelay] milliseconds,
 * but only while the content is visible.
 */
class DelayedScaleAnimationEffect(
    private val animationDelay: Int,
    private val animatedScale: Animatable<Float, AnimationVector1D>,
    private val isVisible: MutableState<Boolean>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // isVisible is checked once, before the delay; if it later turns true, nothing here runs
        // again.
        if (isVisible.value) {
            delay(animationDelay.toLong())
            // A damping ratio of 0.5 lets the scale overshoot 1 and settle back, and stiffness 200
            // sets how fast it moves.
            animatedScale.animateTo(
                targetValue = 1.0f,
                animationSpec = spring(
                    dampingRatio = 0.5f,
                    stiffness = 200.0f,
                ),
            )
        }
    }
}
