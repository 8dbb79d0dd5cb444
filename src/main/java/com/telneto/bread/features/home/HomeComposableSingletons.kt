package com.telneto.bread.features.home

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import com.telneto.bread.com.telneto.bread.views.accounthub.showActivatedPendingChallenge
import com.telneto.bread.common.animation.confetti.ConfettiViewModel
import com.telneto.bread.common.animation.confetti.startConfetti

/**
 * Composable lambda singletons for HomeActivity.
 */
object HomeComposableSingletons {
    /**
     * Content of an AnimatedVisibility that shows confetti.
     */
    val lambda_animatedVisibilityContent: @Composable AnimatedVisibilityScope.() -> Unit = {
        startConfetti(ConfettiViewModel(0))
        showActivatedPendingChallenge(true)
    }
}
