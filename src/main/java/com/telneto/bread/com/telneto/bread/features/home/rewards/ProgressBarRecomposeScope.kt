/*
 * Captures every argument of a ProgressBar call at construction so the bar can be drawn later by
 * calling invoke from composable code. The values are private and fixed, so a different bar needs
 * a new instance. invoke forwards them unchanged and always turns animation on, whereas
 * RewardItemContent draws its bar without animation.
 */
package com.telneto.bread.com.telneto.bread.features.home.rewards

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.telneto.bread.common.models.ProgressBarStyle
import androidx.compose.runtime.Composable

class ProgressBarRecomposeScope(
    private val progress: Double,
    private val qualifyingBalance: Int,
    private val progressBarStyle: ProgressBarStyle,
    private val segmentColor: Color,
    private val backgroundColor: Color,
    private val boldDescription: String,
    private val plainDescription: String,
    private val modifier: Modifier,
    private val isChallengeCompleted: Boolean,
    private val productChallengesData: List<ProductChallenge?>?
) {

    @Composable
    fun invoke() {
        ProgressBar(
            progress = progress,
            qualifyingBalance = qualifyingBalance,
            progressBarStyle = progressBarStyle,
            segmentColor = segmentColor,
            backgroundColor = backgroundColor,
            boldDescription = boldDescription,
            plainDescription = plainDescription,
            shouldAnimate = true,
            modifier = modifier,
            isChallengeCompleted = isChallengeCompleted,
            productChallengesData = productChallengesData
        )
    }
}
