/*
 * Renders a cart upsell block: a section header, then a centered cookie image above a bold link.
 * The only input read from BakeryUpsellData is the link's action; the header title and link text
 * come from string resources. Test tags on the inner container, image and link let UI tests find
 * each part.
 */
package com.telneto.bread.features.cart.composables

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.telneto.bread.R
import com.telneto.bread.common.composables.layout.addHeightSpacer
import com.telneto.bread.common.extensions.withTestTag
import com.telneto.bread.common.extensions.StringResource
import cartmodel.BakeryUpsellData
import cartmodel.SectionHeaderData
import textlink.TextLink
import textstyle.LinkStyle
import theme.LinkColor

@Composable
fun showBakeryUpsell(data: BakeryUpsellData) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.Unspecified),
    ) {
        CartSectionHeader(SectionHeaderData(StringResource(R.string.featured_upsell_title), 0), "bakery_upsell_header")

        // Inner column stacks the image and link centered horizontally, with 30dp of padding above
        // and below.
        Column(modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 30.dp)
            .background(Color.Unspecified)
            .withTestTag("bakery_upsell"),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(
                painter = painterResource(id = R.drawable.ico_cookie_upsell_green),
                contentDescription = null,
                modifier = Modifier
                    .withTestTag("bakery_upsell_image")
            )

            // Puts vertical space between the image and the link.
            addHeightSpacer()

            TextLink(
                text = stringResource(id = R.string.upsell_textlink),
                color = LinkColor,
                style = LinkStyle.Primary,
                action = data.linkAction,
                fontWeight = FontWeight.Bold,
                modifier = Modifier
                    .withTestTag("bakery_upsell_link")
            )
        }
    }
}
