package com.telneto.bread.features.cart.rewards

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable

/** The cart's rewards list: one offer card each. */
data class RewardsState(val offers: List<OfferCardState>)

/** Shows each of the cart's reward offers as a card. */
@Composable
fun RewardsSection(state: RewardsState) {
    Column {
        state.offers.forEach { RewardCard(it) }
    }
}
