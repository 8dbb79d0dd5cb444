/*
 * Draws one tappable start-order option as a full-width white row: an icon, then a column with the
 * title, an optional subtitle and an optional third line, then a right caret. The selected flag
 * drives three things: opacity, whether clicks are enabled and which subtitle getSubTextId
 * returns. The bottom divider is drawn behind the padded content, and the whole row is merged into
 * a single accessibility node.
 */
package com.telneto.bread.features.startorder

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.clickable
import com.telneto.bread.common.extensions.testId
import theme.Dimensions
import theme.Palette
import app.theme.TextStyles

/**
 * Row for a single start order option.
 */
@Composable
fun OptionRow(
    option: StartOrderOption,
    selected: Boolean = true,
    onCheckedChanged: (StartOrderOption) -> Unit,
    showThirdSubtitle: Boolean = false
) {
    // The divider color is read once during composition and captured by the drawBehind lambda.
    val dividerColor = Palette.line
    // An unselected row is drawn at half opacity, and its click is gated by
    // clickable(enabled = selected). selected defaults to true. mergeDescendants makes the row one
    // accessibility node.
    Row(
        modifier = Modifier
            .heightIn(min = 60.dp)
            .fillMaxWidth()
            .wrapContentHeight()
            .alpha(if (!selected) 0.5f else 1.0f)
            .clickable(enabled = selected) { onCheckedChanged(option) }
            .background(Color.White, RectangleShape)
            .padding(
                start = Dimensions.contentPadding,
                top = Dimensions.itemSpacing,
                end = Dimensions.contentPadding,
                bottom = Dimensions.itemSpacing
            )
            // Bottom line border
            .drawBehind {
                // drawBehind comes after padding, so size is the inner content box. The line sits
                // itemSpacing above the row's outer bottom and is inset by contentPadding on both
                // sides. Because heightIn comes before padding, the 60dp minimum includes that
                // padding.
                drawLine(
                    color = dividerColor,
                    start = Offset(0f, size.height),
                    end = Offset(size.width, size.height)
                )
            }
            .testId(option.id)
            .semantics(mergeDescendants = true) {},
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The 12dp bottom padding keeps the icon and texts clear of the divider line.
        Row(
            modifier = Modifier.padding(bottom = 12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A null contentDescription marks the icon as decorative, so accessibility services
            // skip it. The caret below is treated the same way.
            Image(
                painter = painterResource(id = option.icon),
                contentDescription = null,
                modifier = Modifier
                    .height(32.dp)
                    .width(32.dp),
                contentScale = ContentScale.Fit
            )
            // The 32dp icon is measured first, and the 0.8 and 0.2 weights split the remaining
            // width. For example, with 300dp left, the text column gets 240dp and the caret column
            // gets 60dp.
            Column(
                modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .weight(0.8f)
                    .padding(start = 10.dp, end = 10.dp)
            ) {
                // Each text sets its own contentDescription, but the row's mergeDescendants folds
                // them into one spoken node.
                val title = stringResource(option.titleText)
                Text(
                    text = title,
                    modifier = Modifier
                        .padding(bottom = 4.dp)
                        .semantics { contentDescription = title },
                    style = TextStyles.titleMedium
                )
                // The subtitle id depends on selected. When getSubTextId returns null, no subtitle
                // is drawn and no extra space is taken.
                option.getSubTextId(selected)?.let {
                    val subText = stringResource(it)
                    Text(
                        text = subText,
                        modifier = Modifier
                            .padding(bottom = 4.dp)
                            .semantics { contentDescription = subText },
                        style = TextStyles.bodySmall
                    )
                }
                // The third line needs both the flag and a non-null resource. It is fixed at 280dp
                // wide and has no semantics modifier of its own.
                if (showThirdSubtitle) {
                    option.thirdSubTitleText?.let {
                        Text(
                            text = stringResource(it),
                            modifier = Modifier.width(280.dp),
                            style = TextStyles.bodySmall
                        )
                    }
                }
            }
            Column(
                modifier = Modifier
                    .weight(0.2f)
                    .align(Alignment.CenterVertically),
                horizontalAlignment = Alignment.End
            ) {
                // The 7dp by 14dp caret is aligned to the end of its column, so it sits at the
                // row's right edge inside the content padding.
                Image(
                    painter = painterResource(id = option.rightCaret),
                    contentDescription = null,
                    modifier = Modifier
                        .height(14.dp)
                        .width(7.dp)
                        .align(Alignment.End),
                    contentScale = ContentScale.Fit
                )
            }
        }
    }
}
