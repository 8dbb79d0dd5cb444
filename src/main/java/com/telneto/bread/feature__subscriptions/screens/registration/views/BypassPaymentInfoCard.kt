/*
 * Draws a full-width card with an optional icon beside a title and a description taken from the
 * given data. Both texts sit in a start-aligned column. When the icon is present, it is centered
 * vertically and splits the row width with the column by weight, 0.2 to 0.8.
 */
package com.telneto.bread.feature__subscriptions.screens.registration.views

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.telneto.bread.R
import com.telneto.bread.common.composables.layout.renderImageOrFallback
import androidx.compose.foundation.layout.padding as withSpacing
import com.telneto.bread.common.extensions.withTestTag
import com.telneto.bread.views.composables.getColorResource
import app.paymentcard.ByPassPaymentInfoCardData as BypassPaymentInfoCardData
import app.ui.typography.AppDimens
import app.ui.typography.AppTypography
import app.ui.typography.ColorParser

@Composable
fun BypassPaymentInfoCard(data: BypassPaymentInfoCardData) {
    // Modifier order matters here. The outer spacing comes before the border, so it lies outside
    // the card. Clip follows the border, so the white background is cut to the same 10 dp rounded
    // shape. The final padding insets the content inside the card.
    Row(
        modifier = Modifier
            .withTestTag("bypass_payment_info_card")
            .fillMaxWidth(1f)
            .wrapContentHeight()
            .withSpacing(AppDimens.textSpacing, AppDimens.cardSpacing)
            .border(
                BorderStroke(2.dp, ColorParser.borderColor),
                RoundedCornerShape(10.dp)
            )
            .clip(RoundedCornerShape(10.dp))
            .background(Color.White)
            .padding(AppDimens.cardPadding),
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        // With no icon data the icon is skipped, and the column, as the only weighted child, takes
        // all remaining row width.
        data.iconImageData?.let {
            renderImageOrFallback(
                it, Modifier.size(55.dp).weight(0.2f).align(Alignment.CenterVertically)
            )
        }

        // The start padding separates the text from the icon, and it is applied even when no icon
        // is drawn.
        Column(
            modifier = Modifier.padding(start = AppDimens.contentPadding).weight(0.8f),
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                modifier = Modifier.withTestTag("bypass_payment_info_card_title").wrapContentWidth().wrapContentHeight(),
                text = data.title,
                fontFamily = AppTypography.titleFont,
                fontWeight = FontWeight.Medium,
                fontSize = AppDimens.titleTextSize,
                color = getColorResource(R.color.black)
            )
            // Top padding spaces the description below the title, and the lighter weight, body
            // font and dark grey color set it apart from the title.
            Text(
                modifier = Modifier.withTestTag("bypass_payment_info_card_description").padding(top = AppDimens.textSpacing)
                    .wrapContentWidth().wrapContentHeight(),
                text = data.description,
                fontFamily = AppTypography.bodyFont,
                fontWeight = FontWeight.Light,
                fontSize = AppDimens.bodyTextSize,
                color = getColorResource(R.color.dark_grey)
            )
        }
    }
}
