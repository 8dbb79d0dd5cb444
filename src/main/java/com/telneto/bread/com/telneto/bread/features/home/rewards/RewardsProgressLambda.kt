/*
 * The class stores a fixed set of eleven arguments, and invoke hands them to RewardsProgress
 * positionally on each composition, so every call draws with identical values unless a new
 * instance is built.
 */
package com.telneto.bread.com.telneto.bread.features.home.rewards

import androidx.compose.runtime.Composable
import androidx.compose.ui.w_2
import com.telneto.bread.common.models.ProgressBarStyle

/**
 * Holds the arguments of a [RewardsProgress] call so that it can be composed again.
 */
class RewardsProgressLambda(
    private val progress: Double,
    private val currentPoints: Int,
    private val progressBarStyle: ProgressBarStyle,
    private val progressColor: Long,
    private val trackColor: Long,
    private val boldDescription: String,
    private val plainDescription: String,
    private val isCompact: Boolean,
    private val modifier: w_2,
    private val animate: Boolean,
    private val markers: List<Any?>,
) {
    @Composable
    operator fun invoke() {
        // Arguments are passed by position, so the field order must stay in step with
        // RewardsProgress's parameter order.
        RewardsProgress(
            progress,
            currentPoints,
            progressBarStyle,
            progressColor,
            trackColor,
            boldDescription,
            plainDescription,
            isCompact,
            modifier,
            animate,
            markers,
        )
    }
}
