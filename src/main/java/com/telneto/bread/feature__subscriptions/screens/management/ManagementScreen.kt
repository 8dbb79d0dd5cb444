package com.telneto.bread.feature__subscriptions.screens.management

import androidx.compose.foundation.text.d0_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer

/** The subscription management screen of this activity: the screen content's management kind (19). */
@Composable
fun SubscriptionsManagementActivity.ManagementScreen() {
    d0_2(this, 19)(currentComposer, 0)
}
