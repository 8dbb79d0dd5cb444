/*
 * Each factory wraps a read of a Lottie animation's progress that runs only on invoke, so the
 * result follows the current frame.
 */
package com.telneto.bread.features.home.rewards

import com.airbnb.lottie.compose.LottieAnimationState

@Suppress("KotlinFunctionalReference")
@JvmInline
value class LottieProgressLambda(
    private val invoke: () -> Any,
) {
    constructor(progress: LottieAnimationState) : this(invoke = { progress.value })

    companion object {
        fun calculateProgress(progress: LottieAnimationState) = LottieProgressLambda {
            if (progress.value >= 1f) 2f
            else if (progress.value > 0f) 1f
            else 0f
        }

        fun calculateAnimation(progress: LottieAnimationState) = LottieProgressLambda {
            // Same bands as calculateProgress, except that a finished animation (value >= 1) maps
            // to 0f: 0.5 gives 1f, 1.0 gives 0f.
            if (progress.value >= 1f) 0f
            else if (progress.value > 0f) 1f
            else 0f
        }

        fun calculateChallenges(progress: LottieAnimationState) = LottieProgressLambda {
            progress.value > 0f && progress.value < 1.0f
        }
    }

    operator fun invoke() = invoke.invoke()
}
