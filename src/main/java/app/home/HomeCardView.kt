/*
 * Draws one home-screen card: an image card with a text strip that shows the card's link text. A
 * tap on the card goes through the allergens deeplink wrapper to tapReference for products and
 * advertisements. A product's strip sends its completed taps to ctaTapReference instead. An
 * advertisement's content card logs a click as soon as a press starts on its strip.
 */
package app.home

import android.view.MotionEvent
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.m2_2
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.q_2
import androidx.compose.foundation.shape.f_2
import androidx.compose.material.Text
import androidx.compose.material.l_2
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.motionEventSpy
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import theme.cardBackground as HomeCardBackgroundColor
import com.telneto.bread.R
import com.telneto.bread.common.extensions.addAllergensDeeplinkOnTap
import com.telneto.bread.common.extensions.withTestTag
import com.telneto.bread.common.models.Placard
import com.telneto.bread.common.models.home.HomeCard
import com.telneto.bread.features.home.CardCtaTapReference
import com.telneto.bread.features.home.CardTapReference

@Composable
fun HomeCardView(card: HomeCard, tapReference: CardTapReference, ctaTapReference: CardCtaTapReference) {
    // Products are tagged by body text and other types by headline, so a product whose body text
    // is Bagel gets the tag home_screen_card_Bagel; the value is used only in that tag.
    val ctaText = if (card.cardType == HomeCard.Type.PRODUCT) card.bodyText else card.headlineText

    // Size arguments of the shrunk layout helpers are raw Dp floats
    val modifier = m2_2.d(
        q_2.t(
            Modifier.addAllergensDeeplinkOnTap {
                // Product and advertisement taps go to the card's tap handler, which tracks them;
                // other types do nothing.
                when(card.cardType) {
                    HomeCard.Type.PRODUCT -> tapReference(card)
                    HomeCard.Type.ADVERTISEMENT -> tapReference(card)
                    else -> {}
                }
                // The wrapper's lambda returns false for every card type, whether or not a handler
                // ran.
                false
            },
            10f,
            4f
        ),
        1f
    )
        .withTestTag("home_screen_card_$ctaText")
        .semantics(mergeDescendants = true) { }

    // The card takes the caller's modifier chain, so its test tag and merged semantics cover the
    // whole card, image included.
    l_2.j(
        modifier = modifier,
        shape = f_2.b(10f),
        backgroundColor = HomeCardBackgroundColor,
        elevation = 9.dp
    ) {
        // The image is cropped to fill and uses the product placeholder drawable; the text strip
        // is passed as its trailing content.
        AsyncImage(
            card = card,
            scaleType = ContentScale.Crop,
            placeholder = R.drawable.ic_loading_placeholder_product
        ) {
            // The text strip is 80dp high. motionEventSpy only observes events, so the outer tap
            // handler still receives a press on an advertisement's strip; a product's strip takes
            // its own completed taps for the CTA.
            Column(
                modifier = Modifier
                    .height(80.dp)
                    .fillMaxWidth()
                    .background(Color.Transparent)
                    .motionEventSpy {
                        // The click is logged on press rather than release, so a press that is
                        // later cancelled or becomes a scroll still logs.
                        if(it.actionMasked == MotionEvent.ACTION_DOWN) {
                            // Products never log; another type logs only when it casts to an
                            // advertisement that has a content card, since the safe cast and the
                            // null check otherwise yield nothing.
                            if(card.cardType != HomeCard.Type.PRODUCT) {
                                (card as? HomeCard.Advertisement)?.brazeContentCard?.logClick()
                            }
                        }
                    }
                    .clickable(enabled = card.cardType == HomeCard.Type.PRODUCT) { ctaTapReference(card) }
                    .semantics(mergeDescendants = true) { }
                    .testTag("home_screen_card_text_container"),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start
            ) {
                // Product link text is white; other types use Color.Unspecified, which lets Text
                // fall back to its style and content color.
                val color = if (card.cardType == HomeCard.Type.PRODUCT) Color.White else Color.Unspecified
                // A null link text renders as an empty string, so the strip keeps its height with
                // no label.
                Text(
                    text = card.linkText.orEmpty(),
                    fontWeight = FontWeight.Medium,
                    modifier = Modifier.padding(horizontal = 24.dp),
                    color = color
                )
            }
        }
    }
}
