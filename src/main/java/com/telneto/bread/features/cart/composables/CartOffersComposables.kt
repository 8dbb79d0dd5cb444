/*
 * Draws the cart offers card: one header row, then one row per entry in data.offers, each with a
 * button that hands its own offer to the shared data.onClick callback. CartOffersSection owns the
 * outer margin and the elevated card, calls CartOffersHeader once, then QualifiedOfferRow for each
 * offer in list order. The header's side padding switches between 32 and 18 dp on
 * data.hasQualifiedOffers. Test tags mark the card, the header and every offer row. Two previews
 * render a single row with a short and a long title.
 */
package com.telneto.bread.features.cart.composables

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.cart.ui.EldaVoUpsell
import com.telneto.bread.R
import com.telneto.bread.common.extensions.withTestTag
import com.telneto.bread.common.models.CartOffers
import theme.AppColors
import app.ui.typography.AppDimens
import theme.AppFonts

@Composable
fun CartOffersSection(data: EldaVoUpsell) {
    // The Box only adds a 15 dp side and 10 dp vertical gap around the card; the card fills
    // whatever width is left inside it.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 15.dp, vertical = 10.dp),
        contentAlignment = Alignment.f,
    ) {
        // An Int passed to RoundedCornerShape is a percentage of the shorter side, not dp, so
        // corners grow with the card: a card 200 dp tall gets 32 dp corners.
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .withTestTag("cart_offers"),
            shape = RoundedCornerShape(16),
            elevation = 12.dp,
        ) {
            Column {
                CartOffersHeader(data = data)
                // An empty offers list leaves only the header in the card. Every row gets the same
                // callback, so the offer passed to it is the only way to tell which row was
                // tapped.
                data.offers.forEach { offer ->
                    QualifiedOfferRow(
                        offer = offer,
                        onAddChoicesClick = data.onClick,
                    )
                }
            }
        }
    }
}

@Composable
fun CartOffersHeader(data: EldaVoUpsell) {
    // The height is fixed at 37 dp, and the 8 dp vertical padding leaves 21 dp for content, the
    // title's line height at default font scale. Padding comes after background, so the padded
    // area is filled too.
    Row(
        modifier = Modifier
            .withTestTag("cart_offers_header")
            .fillMaxWidth()
            .height(37.dp)
            .background(AppColors.headerBackground)
            // Side padding depends on the header variant (with qualified offers or without)
            .padding(horizontal = (if (data.hasQualifiedOffers) 32 else 18).dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(AppDimens.headerSpacing),
        verticalAlignment = Alignment.l,
    ) {
        // Both icons carry weight(1f) and the title none. The Row measures the title first, then
        // splits the rest of the width equally between the icons, which keeps the title centred.
        // The icons are decorative, with no content description.
        Icon(
            painter = painterResource(R.drawable.family_feast_cart_icons_left),
            contentDescription = null,
            modifier = Modifier.weight(1f),
        )
        Text(
            text = data.headerTitle,
            fontSize = 13.sp,
            fontWeight = FontWeight.r,
            letterSpacing = (-0.2).sp,
            color = AppColors.primaryText,
            fontFamily = AppFonts.primaryFontFamily,
            lineHeight = 21.sp,
        )
        Icon(
            painter = painterResource(R.drawable.family_feast_cart_icons_right),
            contentDescription = null,
            modifier = Modifier.weight(1f),
        )
    }
}

@Composable
fun QualifiedOfferRow(
    offer: CartOffers.PricingRuleMappings.Offer,
    onAddChoicesClick: (CartOffers.PricingRuleMappings.Offer) -> Unit,
) {
    // 46 dp is only a floor. A title wrapped to two lines can make the row taller.
    Row(
        modifier = Modifier
            .withTestTag("cart_offers_qualified_offer")
            .defaultMinSize(minHeight = 46.dp)
            .padding(horizontal = 20.dp, vertical = 0.dp),
        horizontalArrangement = Arrangement.h,
        verticalAlignment = Alignment.l,
    ) {
        // The weight lets the button keep its natural width while the title takes the rest. A null
        // title shows as empty text, and long titles stop at two lines with an ellipsis.
        Text(
            modifier = Modifier.weight(1f),
            text = offer.offerTitle ?: "",
            fontSize = 11.sp,
            fontWeight = FontWeight.n,
            letterSpacing = (-0.2).sp,
            color = AppColors.primaryText,
            fontFamily = AppFonts.primaryFontFamily,
            lineHeight = 18.sp,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
        )

        // The lambda captures this row's offer, so the shared callback always receives the offer
        // whose button was pressed.
        OutlinedButton(
            onClick = { onAddChoicesClick(offer) },
            modifier = Modifier.padding(top = 8.dp, bottom = 8.dp),
            shape = RoundedCornerShape(30),
            border = BorderStroke(1.dp, AppColors.buttonBorder),
            contentPadding = PaddingValues(10.dp, 6.dp, 10.dp, 6.dp),
        ) {
            // The label comes from a string resource, so it follows the app's locale rather than
            // the offer data.
            Text(
                text = stringResource(id = R.string.choose),
                color = AppColors.buttonText,
                fontSize = 11.sp,
                fontWeight = FontWeight.q,
                fontFamily = AppFonts.primaryFontFamily,
                letterSpacing = (-0.2).sp,
                lineHeight = 18.sp,
            )
        }
    }
}

@Preview
@Composable
private fun QualifiedOfferRowPreview() {
    // Only offerTitle is given, so the other Offer constructor parameters rely on their defaults.
    // The callback is a no-op, so taps in the preview do nothing.
    QualifiedOfferRow(
        offer = CartOffers.PricingRuleMappings.Offer(offerTitle = "Grab a free quart of soup on us!"),
        onAddChoicesClick = {},
    )
}

// A long title to show how the row wraps and ellipsizes
@Preview
@Composable
private fun QualifiedOfferRowLongTitlePreview() {
    // The phrase is 33 characters including its trailing space, so repeating it three times gives
    // 99 characters, enough to reach the two-line cap.
    QualifiedOfferRow(
        offer = CartOffers.PricingRuleMappings.Offer(
            offerTitle = "Grab a free quart of soup on us! ".repeat(3)
        ),
        onAddChoicesClick = {},
    )
}
