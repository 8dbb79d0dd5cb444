package com.telneto.bread.views.composables

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.RadioButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.telneto.bread.feature__subscriptions.screens.management.cancellation.Offer
import theme.AppColors

/**
 * One reward of the cancellation offer drawer as a card: its name beside a radio button that is on
 * while the reward is the selected one; tapping the card selects it.
 */
@Composable
fun OfferCard(offer: Offer) {
    Row(
        Modifier
            .fillMaxWidth()
            .border(1.dp, AppColors.secondaryText, RoundedCornerShape(8.dp))
            .clickable(onClick = offer.onSelect)
            .padding(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        RadioButton(selected = offer.selected.value, onClick = offer.onSelect)
        Text(offer.name)
    }
}
