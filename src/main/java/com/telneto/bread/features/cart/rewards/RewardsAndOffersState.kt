/*
 * Holds the rewards and offers state: callbacks for rewards and challenges, optional reward
 * choices, an Int pair for visits, a dialog flag and a two-argument tracking callback.
 */
package com.telneto.bread.features.cart.rewards

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.telneto.bread.features.cart.bakeryUpsellDrawer.UpsellDrawerCallbacks
import com.telneto.bread.feature__subscriptions.screens.management.DispatchingFunction

/**
 * Data class copy is shallow, so every copy shares one showChallengeActivatedDialog MutableState,
 * and writes through it reach all of them.
 */
data class RewardsAndOffersState(
    val allRewardsData: (Any?) -> Unit,
    val allRewardChoicesData: List<*>?,
    val visitThresholdAndCount: Pair<Int, Int>,
    val challengesData: (Any?) -> Unit,
    val completedChallengesData: (Any?) -> Unit,
    val pendingChallengesData: (Any?) -> Unit,
    val showChallengeActivatedDialog: MutableState<Boolean>,
    val trackAction: (Any?, Any?) -> Unit,
) {
    /**
     * The empty constructor sets choices to null, the pair to (0, 0) and the dialog flag to false.
     */
    constructor() : this({ UpsellDrawerCallbacks(13)(it) }, null, Pair(0, 0), { UpsellDrawerCallbacks(14)(it) }, { UpsellDrawerCallbacks(15)(it) }, { UpsellDrawerCallbacks(16)(it) }, mutableStateOf(false), { a, b -> DispatchingFunction(5)(a, b) })
}
