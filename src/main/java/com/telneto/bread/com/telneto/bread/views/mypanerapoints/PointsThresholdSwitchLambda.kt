/*
 * Holds a threshold list, a progress value and a case index, and invoke draws either the bar
 * markers or the number labels.
 */
package com.telneto.bread.com.telneto.bread.views.mypanerapoints

import androidx.compose.runtime.Composable

class PointsThresholdSwitchLambda(
    private val pointsThresholds: List<Float>,
    private val progress: Int,
    private val caseIndex: Int
) {

    @Composable
    operator fun invoke() {
        // Only caseIndex 0 draws pointsBars; any other value, including negatives, draws
        // pointsNumbers.
        when (caseIndex) {
            0 -> pointsBars(progress, pointsThresholds)
            else -> pointsNumbers(progress, pointsThresholds)
        }
    }
}
