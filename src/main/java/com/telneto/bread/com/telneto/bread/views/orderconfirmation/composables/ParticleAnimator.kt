/*
 * Animates a burst of particles. For each index, one value moves toward that particle's
 * maxDistance and another fades to zero, both over that particle's duration. animateParticles
 * launches one child coroutine per animatable and pairs the i-th entry of each list with
 * particles[i]. If either list is longer than particles, the extra child throws
 * IndexOutOfBoundsException.
 */
package com.telneto.bread.com.telneto.bread.views.orderconfirmation.composables

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.e0_2
import androidx.compose.animation.core.tween
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.launch

class ParticleAnimator(
    private val animatables: List<Animatable<Float, AnimationVector1D>>,
    private val alphaAnimatables: List<Animatable<Float, AnimationVector1D>>,
    private val particles: List<Particle>
) {
    // Starts one child coroutine per animatable in the caller's context and returns without waiting for them.
    suspend fun animateParticles() {
        animatables.forEachIndexed { index, value ->
            CoroutineScope(currentCoroutineContext()).launch {
                ParticleMoveAnimation(value, particles, index).run()
            }
        }
        // Fade jobs start right after the move jobs and run at the same time as them.
        alphaAnimatables.forEachIndexed { index, value ->
            CoroutineScope(currentCoroutineContext()).launch {
                ParticleFadeAnimation(value, particles, index).run()
            }
        }
    }

    /**
     * The move and fade animations differ only in their target value and easing.
     */
    private class ParticleMoveAnimation(
        private val animatable: Animatable<Float, AnimationVector1D>,
        private val particles: List<Particle>,
        private val index: Int
    ) {
        suspend fun run() {
            val particle = particles[index]
            // Suspends until the value reaches maxDistance from wherever it stands now, or until
            // the coroutine is cancelled.
            animatable.animateTo(
                particle.maxDistance,
                animationSpec = tween(
                    durationMillis = particle.duration,
                    easing = e0_2.a
                )
            )
        }
    }

    private class ParticleFadeAnimation(
        private val animatable: Animatable<Float, AnimationVector1D>,
        private val particles: List<Particle>,
        private val index: Int
    ) {
        suspend fun run() {
            val particle = particles[index]
            // Always ends at 0 no matter what the starting value is, so a particle left at 0 does
            // not change.
            animatable.animateTo(
                0f,
                animationSpec = tween(
                    durationMillis = particle.duration,
                    easing = e0_2.c
                )
            )
        }
    }
}
