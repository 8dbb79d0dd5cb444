/*
 * Runs a one-shot flash on two animated colors. When the state is FINISHED, it launches a
 * coroutine that fades the background to transparent and the text to a fixed color, waits, fires
 * onAnimationEnd, then animates both back to bgColor and contentColor.
 */
package com.telneto.bread.common.composables.layout

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector4D
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import app.ui.typography.ColorParser
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

fun FlashAnimationLauncher(
    scope: CoroutineScope,
    animationState: MutableState<AnimationState>,
    color: Animatable<Color, AnimationVector4D>,
    textColor: Animatable<Color, AnimationVector4D>,
    animationDelay: Long,
    onAnimationEnd: () -> Unit,
    bgColor: Long,
    contentColor: Long
) {
    when {
        animationState.value == AnimationState.FINISHED -> {
            // Resetting the state before launching means a repeat call while the coroutine runs
            // does nothing, because the state is no longer FINISHED.
            animationState.value = AnimationState.INITIAL
            scope.launch {
                color.animateTo(targetValue = Color.Transparent)
                textColor.animateTo(targetValue = Color(ColorParser.unusedLong))
                delay(animationDelay)
                onAnimationEnd()
                color.animateTo(targetValue = Color(bgColor))
                textColor.animateTo(targetValue = Color(contentColor))
                animationState.value = AnimationState.INITIAL
            }
        }
    }
}
