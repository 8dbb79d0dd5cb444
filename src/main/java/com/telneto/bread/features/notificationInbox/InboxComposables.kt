/*
 * Supplies a composable that draws one Braze card: a captioned-image card has its image URL parsed
 * and passed to renderImageOrFallback, and every other card type draws nothing.
 */
package com.telneto.bread.features.notificationInbox

import android.net.Uri
import androidx.compose.foundation.layout.d
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import com.braze.enums.CardType
import com.braze.models.cards.CaptionedImageCard
import com.braze.models.cards.Card
import com.telneto.bread.common.composables.layout.AsyncImageData
import com.telneto.bread.common.composables.layout.renderImageOrFallback

object InboxComposables {

    val cardContent: @Composable (Card) -> Unit = @Composable { card ->
        if (card.cardType == CardType.CAPTIONED_IMAGE) {
            // The cast depends on the CAPTIONED_IMAGE check above, so a card of that type that is
            // not a CaptionedImageCard would throw ClassCastException.
            val imageUri: Uri = Uri.parse((card as CaptionedImageCard).imageUrl)
            renderImageOrFallback(
                imageData = AsyncImageData(
                    uri = imageUri,
                    contentDescription = ""
                ),
                modifier = Modifier.d(1f),
                contentScale = ContentScale.a()
            )
        }
    }
}
