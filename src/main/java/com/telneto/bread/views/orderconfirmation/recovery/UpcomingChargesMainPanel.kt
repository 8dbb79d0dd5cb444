package com.telneto.bread.views.orderconfirmation.recovery

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.subscriptions.ui.UpcomingChargesCardData
import com.telneto.bread.R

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
        data.defaultPaymentMethod?.let { Text(stringResource(R.string.credit_card_name_value, it.creditCardType.orEmpty(), it.lastFour.orEmpty())) }
        Text(data.actionLink.label, Modifier.clickable(onClick = data.actionLink.onClick))
    }
}
