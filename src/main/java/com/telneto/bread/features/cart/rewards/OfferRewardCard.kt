package com.telneto.bread.features.cart.rewards

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext

/** One offer as a card: [RewardItemContent2] lays out its image, badge, title, dates and CTAs. */
@Composable
fun RewardCard(state: OfferCardState) {
    val context = LocalContext.current
    val imageHidden = remember { mutableStateOf(false) }
    Card(modifier = Modifier.fillMaxWidth()) {
        RewardItemContent2(state, context, imageHidden).Content()
    }
}
