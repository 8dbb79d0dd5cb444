/*
 * Draws one tappable row of the change-order screen from a ChangeOrderOption: a title, a subtitle,
 * an optional location line and a right-hand caret image. The outer row handles touch, dimming
 * when disabled, the white background and padding. An inner row draws a bottom divider and pushes
 * the text column and the caret apart. A tap calls the supplied callback with the same option that
 * drew the row.
 */
package com.telneto.bread.views.changeorder

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.ContentAlpha
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.telneto.bread.common.extensions.clickableWithInteraction
import theme.AppColors
import theme.AppFonts
import theme.Dimens

@Composable
fun ChangeOrderRow(option: ChangeOrderOption, enabled: Boolean, onClick: (ChangeOrderOption) -> Unit) {
    // Modifier order matters: clickable comes before background and padding, so the whole padded
    // area, not just the text, takes the tap, and the alpha dims everything drawn after it.
    Row(
        modifier = Modifier
            .heightIn(min = 74.dp)
            .fillMaxWidth()
            .wrapContentHeight()
            .alpha(if (enabled) 1f else ContentAlpha.disabled)
            .clickableWithInteraction(
                enabled,
                onClick = {
                    onClick(option)
                }
            )
            .background(Color.White)
            .padding(
                start = Dimens.paddingHorizontal,
                top = Dimens.paddingVertical,
                end = Dimens.paddingHorizontal,
                bottom = Dimens.paddingVertical
            ),
        verticalAlignment = Alignment.CenterVertically
    ) {

        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween,
            // Bottom divider line
            modifier = Modifier.drawBehind {
                val strokeWidth = 1.dp.toPx()
                // The line is centred half a stroke above the bottom edge so its full thickness
                // stays inside the row; with height 100px and a 3px stroke, y is 98.5 and the line
                // covers 97 to 100.
                val y = size.height - strokeWidth / 2
                drawLine(
                    color = AppColors.divider,
                    start = Offset(0f, y),
                    end = Offset(size.width, y),
                    strokeWidth = strokeWidth
                )
            }
        ) {
            // The weight gives this column all the width the caret leaves over, which keeps the
            // caret at the right edge, and the bottom padding keeps the text clear of the divider.
            Column(
                horizontalAlignment = Alignment.Start,
                modifier = Modifier
                    .weight(1f)
                    .padding(bottom = 12.dp)
            ) {
                // All three texts share this width so their lines wrap at the same point.
                val width = 280.dp
                Text(
                    text = stringResource(option.title.resId),
                    modifier = Modifier
                        .padding(bottom = 4.dp)
                        .width(width),
                    color = AppColors.title,
                    fontSize = Dimens.titleTextSize,
                    fontWeight = FontWeight.SemiBold,
                    fontFamily = AppFonts.primary,
                )
                val subTextValue =
                    option.subText?.run {
                        // A resId of -1 marks a literal string; otherwise the resource is
                        // formatted with args.
                        if (resId != -1) {
                            stringResource(resId, *args)
                        } else {
                            string
                        }
                    }
                // The subtitle Text is composed even when there is no subtext, with an empty
                // string as text and description.
                val subTextDisplay = subTextValue ?: ""
                Text(
                    text = subTextDisplay,
                    modifier = Modifier
                        .width(width)
                        .semantics { contentDescription = subTextDisplay },
                    color = AppColors.subtitle,
                    fontSize = Dimens.subtitleTextSize,
                    fontWeight = FontWeight.Medium,
                    fontFamily = AppFonts.primary,
                )


                // Unlike the subtitle, this line is only composed when a location subtext exists,
                // and its resource form takes no format args.
                option.locationSubText?.run {
                    val locationTextValue =
                        if (resId != -1) {
                            stringResource(resId)
                        } else {
                            string
                        }
                    Text(
                        text = locationTextValue,
                        modifier = Modifier
                            .width(width)
                            .semantics { contentDescription = locationTextValue },
                        color = AppColors.caption,
                        fontSize = Dimens.titleTextSize,
                        fontWeight = FontWeight.Light,
                        fontFamily = AppFonts.primary,
                    )
                }
            }
            // The null description keeps screen readers from announcing the caret.
            Image(painter = painterResource(option.rightCaret), contentDescription = null)
        }

    }

}
