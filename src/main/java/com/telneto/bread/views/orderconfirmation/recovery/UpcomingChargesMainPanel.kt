package com.telneto.bread.views.orderconfirmation.recovery

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.subscriptions.ui.UpcomingChargesCardData

/**
 * The upcoming charges card of the subscription screens: its title, one row per charge (name and
 * amount), the default payment card when there is one, and the action link (a tap runs it).
 */
@Composable
fun UpcomingChargesMainPanel(data: UpcomingChargesCardData) {
    Column(Modifier.fillMaxWidth()) {
        Text(data.title)
        data.charges.forEach { charge ->
            Row {
                Text(charge.name)
                Text(charge.amount)
            }
        }
        data.defaultPaymentMethod?.let { Text(it.toString()) }
        Text(data.actionLink.label, Modifier.clickable(onClick = data.actionLink.onClick))
    }
}
