/*
 * Loops an image carousel: each pass snaps the image off-screen right, slides it to center over
 * 800 ms, holds it for 300 ms, slides it off left, then advances the shared index. The caller
 * draws from xOffset and imageIndex.
 */
package com.telneto.bread.com.telneto.bread.features.checkout

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.State
import kotlinx.coroutines.delay

private class ImageCarouselAnimationLambda(
    private val isRunning: Boolean,
    private val xOffset: Animatable<Float, AnimationVector1D>,
    private val screenWidth: Float,
    private val images: List<Int>,
    private val latestRunning: State<Boolean>,
    private val imageIndex: MutableIntState,
) {
        suspend operator fun invoke() {

            // latestRunning is read only once, on entry, so later changes are not seen by the
            // loop.
            if (!latestRunning.value) return

            while (true) {

                // isRunning is fixed at construction, so the loop ends only here or when the
                // animation or delay is cancelled.
                if (!isRunning) return

                // Slide the current image in from the right, pause, then slide it out to the left
                xOffset.snapTo(screenWidth)
                xOffset.animateTo(
                    0f,
                    animationSpec = tween(800, easing = FastOutSlowInEasing)
                )

                delay(300)

                xOffset.animateTo(
                    -screenWidth,
                    animationSpec = tween(800, easing = FastOutSlowInEasing)
                )

                // Wraps around, e.g. with 3 images index 2 becomes 0. An empty list makes the
                // modulo throw.
                imageIndex.intValue = (imageIndex.intValue + 1) % images.size
            }
        }
}
