package com.adobe.marketing.mobile.internal.util

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.telneto.bread.com.telneto.bread.features.home.rewards.ChallengeData

/**
 * One challenge card of the home rewards section: name, headline, description and, when the challenge has one,
 * its call to action. A [fullWidth] card fills the row; otherwise it is 300 dp wide, for the challenges carousel.
 * The call to action reports "Challenge CTA" with the challenge's analytics attributes through [onTrack], then
 * runs the challenge's own tap with its deep link.
 */
@Composable
fun g(
    item: ChallengeData,
    onTrack: (String, Map<String, String>) -> Unit,
    fullWidth: Boolean,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = (if (fullWidth) modifier.fillMaxWidth() else modifier.width(300.dp))
            .background(item.backgroundColor)
            .padding(16.dp)
    ) {
        Text(text = item.challengeName)
        Text(text = item.headline)
        Text(text = item.description)
        item.ctaButtonText?.let { cta ->
            Button(onClick = {
                onTrack("Challenge CTA", item.analyticsAttributes())
                item.onCardCtaTap(item.ctaDeepLinkUrl)
            }) {
                Text(text = cta)
            }
        }
    }
}
