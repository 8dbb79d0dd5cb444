package com.telneto.bread.com.telneto.bread.features.home.rewards

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.telneto.bread.R
import com.telneto.bread.common.models.NotificationCardData

/**
 * The notification card while [isVisible]: its title, message and link text; a tap on the card
 * runs [onTap] with its data, the close action [onDismiss]. Nothing shows while hidden.
 */
@Composable
fun NotificationCardContainer(
    isVisible: Boolean,
    onDismiss: () -> Unit,
    onTap: (NotificationCardData) -> Unit,
    cardData: NotificationCardData,
) {
    if (!isVisible) return
    Column(modifier = Modifier.fillMaxWidth().clickable { onTap(cardData) }.padding(16.dp)) {
        Text(text = cardData.title)
        Text(text = cardData.message)
        if (cardData.ctaText.isNotEmpty()) Text(text = cardData.ctaText)
        TextButton(onClick = onDismiss) { Text(text = stringResource(R.string.close)) }
    }
}
