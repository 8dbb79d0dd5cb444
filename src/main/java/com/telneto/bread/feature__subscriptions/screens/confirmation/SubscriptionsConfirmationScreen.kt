package com.telneto.bread.feature__subscriptions.screens.confirmation

import androidx.compose.foundation.text.d0_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer

/** The subscription confirmation screen of [activity]: the screen content's confirmation kind (1). */
@Composable
fun SubscriptionsConfirmationScreen(activity: SubscriptionsConfirmationActivity) {
    d0_2(activity, 1)(currentComposer, 0)
}
