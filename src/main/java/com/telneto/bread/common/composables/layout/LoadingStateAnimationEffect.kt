/*
 * Chooses which animation or state change to launch from the loading, visibility and failure flags
 * and the shared animation state. Each branch runs in its own coroutine in the given scope.
 * Conditions read the state when this function is called, and the launched writes land later. A
 * run goes INITIAL, then RUNNING, then FINISHED on success or back to INITIAL on failure.
 */
package com.telneto.bread.common.composables.layout

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector4D
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import app.ui.typography.ColorParser
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

object LoadingStateAnimationEffect {
    operator fun invoke(
        isInLoadingState: Boolean,
        scope: CoroutineScope,
        isLoading: Boolean,
        showLoading: Boolean,
        isActionFailed: Boolean,
        animationState: MutableState<ParseDeepLinkViewModel>,
        color: Animatable<Color, AnimationVector4D>,
        bgColor: Color,
        textColor: Animatable<Color, AnimationVector4D>,
        contentColor: Color
    ) {
        // The loading tint starts only once the state is already RUNNING, so it needs a later call
        // after the one whose launched write set RUNNING.
        if (isInLoadingState) {
            if (animationState.value == ParseDeepLinkViewModel.RUNNING) {
                scope.launch {
                    AnimateToLoadingColor(color)
                }
            }
        }
        // With isLoading true, showLoading true and isActionFailed false, the state becomes
        // RUNNING. The two branches below need isLoading to be false, so they never fire in the
        // same call as this one.
        if (isLoading && showLoading && !isActionFailed){
            scope.launch {
                SetStateRunning(animationState)
            }
        }
        // Success only moves a run that is RUNNING, so a finished load that never showed loading
        // leaves the state as it was.
        if (!isLoading && animationState.value == ParseDeepLinkViewModel.RUNNING && !isActionFailed){
            scope.launch {
                SetStateFinished(animationState)
            }
        }
        // Differs from the branch above only in isActionFailed, so exactly one of the two fires
        // once a RUNNING load stops.
        if (!isLoading && animationState.value == ParseDeepLinkViewModel.RUNNING && isActionFailed){
            scope.launch {
                AnimateColorsThenReset(color, bgColor, textColor, contentColor, animationState)
            }
        }
    }

    private suspend fun AnimateToLoadingColor(color: Animatable<Color, AnimationVector4D>) {
        color.animateTo(ColorParser.loadingColor)
    }

    private fun SetStateRunning(animationState: MutableState<ParseDeepLinkViewModel>) {
        animationState.value = ParseDeepLinkViewModel.RUNNING
    }

    private fun SetStateFinished(animationState: MutableState<ParseDeepLinkViewModel>) {
        animationState.value = ParseDeepLinkViewModel.FINISHED
    }

    private suspend fun AnimateColorsThenReset(
        color: Animatable<Color, AnimationVector4D>,
        bgColor: Color,
        textColor: Animatable<Color, AnimationVector4D>,
        contentColor: Color,
        animationState: MutableState<ParseDeepLinkViewModel>
    ) {
        // animateTo suspends until it completes, so the text color starts only after the
        // background color finishes. The reset to INITIAL comes last, letting a later load start a
        // new run.
        color.animateTo(bgColor)
        textColor.animateTo(contentColor)
        animationState.value = ParseDeepLinkViewModel.INITIAL
    }
}
