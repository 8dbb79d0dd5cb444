package com.telneto.bread.feature__subscriptions.screens.landing

import androidx.compose.foundation.text.d0_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer

/** The subscription landing screen of [activity]: the screen content's landing kind (18). */
@Composable
fun SubscriptionsLandingScreen(activity: SubscriptionsLandingActivity) {
    d0_2(activity, 18)(currentComposer, 0)
}
