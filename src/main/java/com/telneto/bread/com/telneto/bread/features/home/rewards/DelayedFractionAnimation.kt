/*
 * Coroutine body that, if the content is visible when it starts, waits animationDelay milliseconds
 * and then animates animatedFraction to the value held in fraction over 600 ms with the e0_2.a
 * easing.
 */
package com.telneto.bread.com.telneto.bread.features.home.rewards

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.e0_2
import androidx.compose.animation.core.tween
import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class DelayedFractionAnimation(
    private val animationDelay: Int,
    private val animatedFraction: Animatable<Float, AnimationVector1D>,
    private val fraction: Ref.FloatRef,
    private val isVisible: MutableState<Boolean>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Visibility is read once at start; hiding during the delay does not cancel the animation.
        if (isVisible.value) {
            delay(animationDelay.toLong())
            animatedFraction.animateTo(
                targetValue = fraction.element,
                animationSpec = tween(
                    durationMillis = 600,
                    easing = e0_2.a,
                ),
            )
        }
    }
}
