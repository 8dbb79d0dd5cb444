/*
 * Draws the timed-offer modal and its seconds countdown. TimedOfferDialog wraps TimedOfferContent
 * in a Compose Dialog, passing it the offer data, the whole modal data as the callback holder, and
 * the timer model. CountdownTimer reads the remaining seconds from a TimerModel and stacks three
 * parts in a centered column: an expiry label, a row with a colon and two boxed digits, and a
 * duration label. The two labels and the digit row carry test tags so UI tests can find them.
 */
package com.telneto.bread.features.cart.timedoffer

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import com.telneto.bread.R
import com.telneto.bread.common.extensions.withTestTag
import app.cart.ui.TimeOfferModalData
import app.ui.typography.AppDimens
import app.ui.typography.AppTypography
import app.ui.typography.ColorParser

/**
 * Nothing is shown when data has no timedOfferData. Dismissing the dialog runs the offer's dismiss
 * handler.
 */
@Composable
fun TimedOfferDialog(
    data: TimeOfferModalData,
    timerModel: TimerModel,
) {
    // The property is copied to a local val so the null check smart-casts it for use inside the
    // dialog lambdas.
    val timedOffersData = data.timedOfferData
    if (timedOffersData != null) {
        Dialog(
            onDismissRequest = { timedOffersData.onDismiss() }
        ) {
            // The trailing parentheses call the value that TimedOfferContent returns straight
            // away, so its content is emitted inside the dialog.
            TimedOfferContent(
                offerData = timedOffersData,
                callbackHolder = data,
                content = timerModel
            )()
        }
    }
}


@Composable
fun CountdownTimer(timer: TimerModel, modifier: Modifier) {
    // The value is read once, so the colon and both digits all come from the same number within
    // one composition.
    val timeDurationInSeconds = timer.timeDurationInSeconds
    Column(modifier = modifier, horizontalAlignment = Alignment.CenterHorizontally) {
        Text(
            text = stringResource(R.string.timed_offer_expiry_text),
            modifier = Modifier
                .padding(end = AppDimens.spacing)
                .withTestTag("timed_offer_expiry_text"),
            color = ColorParser.primaryText,
            fontSize = AppDimens.bodyTextSize,
            fontWeight = FontWeight.Medium,
            fontFamily = AppTypography.bodyFontFamily,
            textAlign = TextAlign.Center,
            lineHeight = AppDimens.bodyLineHeight
        )

        Row(
            modifier = Modifier
                .wrapContentWidth(Alignment.CenterHorizontally)
                .wrapContentHeight(Alignment.CenterVertically)
                .background(Color.Transparent)
                .withTestTag("timed_offer_countdown_timer"),
            horizontalArrangement = Arrangement.Center
        ) {

            // Shown as a leading colon followed by the two digits of the remaining seconds
            val formattedTime = String.format("%02d", timeDurationInSeconds)
            // The digits are picked by position. A value of 7 becomes "07" and shows 0 and 7, and
            // 45 shows 4 and 5. Values outside 0 to 99 don't fit, so 123 would show only 1 and 2.
            val timeParts = listOf(":", formattedTime[0].toString(), formattedTime[1].toString())
            // The colon has no border or clip and normal weight. It is centered vertically so it
            // lines up with the boxed digits beside it.
            Text(
                text = timeParts[0],
                modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .background(ColorParser.timerBackground)
                    .padding(vertical = AppDimens.spacingLarge),
                color = ColorParser.timerText,
                fontSize = 80.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = AppTypography.displayFontFamily
            )
            // Modifier order matters here. The rounded border is drawn first, then clip keeps the
            // background inside the same rounded corners. The last padding sits inside the
            // background, which gives the digit room within its box. The first padding is the gap
            // to the next cell.
            Text(
                text = timeParts[1],
                modifier = Modifier
                    .padding(end = AppDimens.spacingSmall)
                    .border(BorderStroke(2.dp, ColorParser.timerBorder), RoundedCornerShape(10.dp))
                    .clip(RoundedCornerShape(10.dp))
                    .background(ColorParser.timerBackground)
                    .padding(horizontal = AppDimens.spacingLarge, vertical = AppDimens.spacingLarge),
                color = ColorParser.timerText,
                fontSize = 80.sp,
                fontWeight = FontWeight.SemiBold,
                fontFamily = AppTypography.displayFontFamily
            )
            // This is styled the same as the tens digit so the two boxes match, and it keeps the
            // same trailing end padding.
            Text(
                text = timeParts[2],
                modifier = Modifier
                    .padding(end = AppDimens.spacingSmall)
                    .border(BorderStroke(2.dp, ColorParser.timerBorder), RoundedCornerShape(10.dp))
                    .clip(RoundedCornerShape(10.dp))
                    .background(ColorParser.timerBackground)
                    .padding(horizontal = AppDimens.spacingLarge, vertical = AppDimens.spacingLarge),
                color = ColorParser.timerText,
                fontSize = 80.sp,
                fontWeight = FontWeight.SemiBold,
                fontFamily = AppTypography.displayFontFamily
            )
        }

        // Like the label above, the text comes from string resources, and the test tag lets UI
        // tests locate it.
        Text(
            text = stringResource(R.string.timed_offer_expiry_duration_text),
            modifier = Modifier
                .padding(end = AppDimens.spacing)
                .withTestTag("timed_offer_expiry_duration"),
            color = ColorParser.primaryText,
            fontSize = AppDimens.bodyTextSize,
            fontWeight = FontWeight.Medium,
            fontFamily = AppTypography.bodyFontFamily,
            textAlign = TextAlign.Center,
            lineHeight = AppDimens.bodyLineHeight
        )

    }

}
