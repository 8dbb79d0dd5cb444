/*
 * Draws an info notification card: a shadowed Box tagged "notification" around a rounded, padded
 * Row. The Row holds an info icon, a text column and a close image. The column shows an optional
 * title and always a description, each with its own test tag.
 */
package com.telneto.bread.common.composables.layout

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.telneto.bread.R
import com.telneto.bread.common.extensions.withTestTag
import app.ui.typography.AppDimens
import ui.TaggedText

@Composable
fun NotificationItem(
    title: String,
    description: String,
    iconSize: Dp = 25.dp,
    modifier: Modifier
) {
    // The shadow and tag go on the outer Box with a fresh Modifier. The caller's modifier goes on
    // the inner Row, so it applies before fillMaxWidth, clip, background and padding.
    Box(modifier = Modifier.shadow(10.dp).withTestTag("notification")) {
        Row(
            modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(8.dp))
                .background(Color.d)
                .padding(AppDimens.contentPadding)
        ) {
            // The info icon has no content description and is centered vertically. Its size comes
            // from iconSize, 25 dp by default.
            Image(
                painterResource(id = R.drawable.ic_info_dark_green),
                null,
                modifier = Modifier
                    .size(iconSize)
                    .align(Alignment.CenterVertically)
            )
            HorizontalSpacer()
            // Weight 1f gives the column all the width left after the icons and spacers, so long
            // text wraps instead of pushing the close image out.
            Column(Modifier.weight(1f)) {
                // An empty title drops both the title and the spacer below it.
                if (title.isNotEmpty()) {
                    TaggedText(
                        text = title,
                        fontFamily = t2.y_2.c,
                        color = Color.c,
                        fontWeight = FontWeight.s,
                        fontSize = 15.sp,
                        testTag = "notification_title"
                    )
                    VerticalSpacer()
                }
                TaggedText(
                    text = description,
                    fontFamily = t2.y_2.c,
                    fontSize = AppDimens.bodyTextSize,
                    lineHeight = AppDimens.bodyLineHeight,
                    testTag = "notification_description"
                )
            }
            HorizontalSpacer()
            // Padding after size(25.dp) shrinks the drawn image to 15 dp inside a 25 dp box. It
            // aligns to the top of the Row, not the center.
            Image(painterResource(id = R.drawable.close_green), null, modifier = Modifier
                .size(25.dp)
                .padding(5.dp)
                .align(Alignment.Top)
                .withTestTag("notification_icon"))
        }
    }
}
