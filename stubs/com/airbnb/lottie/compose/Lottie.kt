// Stand-in for Lottie's compose API. Compositions come from URLs, which are not fetched here, so a
// composition stays null and its animation counts as played through (isAtEnd), which lets screens
// that wait for the animation carry on; LottieAnimation adds an empty image node.
package com.airbnb.lottie.compose

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale

/** A loaded animation. */
class LottieComposition

/** Where a composition comes from. */
sealed interface LottieCompositionSpec {
    data class Url(val url: String) : LottieCompositionSpec

    data class Asset(val assetName: String) : LottieCompositionSpec
}

/** The playing state of an animation. */
interface LottieAnimationState : State<Float> {
    val progress: Float
    val isPlaying: Boolean
    val isAtEnd: Boolean
    val iteration: Int
}

@Composable
fun rememberLottieComposition(spec: LottieCompositionSpec): State<LottieComposition?> =
    remember(spec) { mutableStateOf<LottieComposition?>(null) }

@Composable
fun animateLottieCompositionAsState(
    composition: LottieComposition?,
    isPlaying: Boolean = true,
    restartOnPlay: Boolean = true,
    speed: Float = 1f,
    iterations: Int = 1,
): LottieAnimationState = remember(composition, iterations) {
    object : LottieAnimationState {
        override val progress: Float get() = 1f
        override val isPlaying: Boolean get() = false
        override val isAtEnd: Boolean get() = true
        override val iteration: Int get() = iterations
        override val value: Float get() = progress
    }
}

@Composable
fun LottieAnimation(
    composition: LottieComposition?,
    progress: () -> Float,
    modifier: Modifier = Modifier,
    contentScale: ContentScale = ContentScale.Fit,
) {
    Image(object : Painter() {}, null, modifier, contentScale = contentScale)
}
