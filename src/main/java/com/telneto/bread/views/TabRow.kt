/*
 * Draws a 48dp Material 3 tab strip over a content area: the content sits in a box padded 48dp
 * from the top, and the tab row is laid over the top edge. The row keeps no selection state of its
 * own. The caller passes the selected index, each tab reports its own index through onTabSelected,
 * and the caller must pass the new index back for the highlight to move. Text styles come from
 * TabStyle, and the colours come from ColorParser.
 */
package com.telneto.bread.views

import androidx.compose.runtime.Composable
import com.adobe.marketing.mobile.internal.util.DividerLine
import theme.dividerColor
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.PrimaryTabRow
import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import coil.util.k_2
import app.ui.typography.ColorParser
import com.telneto.bread.common.extensions.StringResource

// Divider drawn under the tab row.
internal val tabRowDivider: @Composable () -> Unit = {
    DividerLine(thickness = 1, color = dividerColor)
}

/**
 * A composable that emits nothing, for slots that require one.
 */
internal val emptyTabRowSlot: @Composable () -> Unit = {}

/**
 * A composable that emits nothing, used as empty content.
 */
internal val emptyTabRowContent: @Composable () -> Unit = {}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TabRow(
    modifier: Modifier = Modifier,
    index: Int,
    headings: List<StringResource>,
    onTabSelected: (index: Int) -> Unit,
    style: TabStyle = TabStyle(),
    content: @Composable () -> Unit
) {
    // Read once here and passed with each heading to k_2.R.
    val localContext = LocalContext.current
    // Box draws later children on top, so the tab row covers the strip above the padded content.
    Box(modifier = modifier) {
        // The content is laid out below the 48dp tab row.
        Box(modifier = Modifier.padding(top = 48.dp)) {
            content()
        }
        // The indicator is a 4dp accent bar sized to the selected tab's content, and the empty
        // divider lambda means no divider line is drawn.
        PrimaryTabRow(
            selectedTabIndex = index,
            containerColor = ColorParser.backgroundColor,
            modifier = Modifier
                .height(48.dp)
                .fillMaxWidth()
                .align(Alignment.TopCenter),
            indicator = {
                Box(
                    modifier = Modifier
                        .tabIndicatorOffset(index, matchContentSize = true)
                        .height(4.dp)
                        .background(ColorParser.accentColor)
                )
            },
            divider = {}
        ) {
            // This local style shadows the parameter: with index 1 and three headings, tab 1 gets
            // selectedTextStyle and tabs 0 and 2 get unselectedTextStyle.
            headings.forEachIndexed { headingIndex, heading ->
                val style = if (index == headingIndex) {
                    style.selectedTextStyle
                } else {
                    style.unselectedTextStyle
                }
                // Clicking only reports headingIndex; the selection changes when the caller
                // recomposes with that index.
                Tab(
                    selected = index == headingIndex,
                    onClick = { onTabSelected(headingIndex) },
                    modifier = Modifier.background(ColorParser.backgroundColor),
                    selectedContentColor = ColorParser.accentColor,
                    text = {
                        Text(
                            text = k_2.R(heading, localContext),
                            style = style
                        )
                    }
                )
            }
        }
    }
}
