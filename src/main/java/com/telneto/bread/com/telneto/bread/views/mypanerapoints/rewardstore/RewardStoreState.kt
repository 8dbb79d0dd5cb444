/*
 * Holds the reward store sheet's point balance, its titled rows of reward cards and the callback
 * that closes the sheet.
 */
package com.telneto.bread.com.telneto.bread.views.mypanerapoints.rewardstore

import com.telneto.bread.com.telneto.bread.views.mypanerapoints.PointsCardState

data class RewardStoreState(
    val points: Int,
    val rows: List<Pair<String, List<PointsCardState>>>,
    val dismissAction: () -> Unit,
) {
    override fun toString(): String =
        "State(points=$points, rows=$rows, dismissAction=$dismissAction)"
}
