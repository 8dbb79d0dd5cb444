/*
 * Draws a row of equal-width text tabs above a content area that fills the remaining height. The
 * caller's activeIndex is shared state: a tab takes the active color when its index equals
 * activeIndex.value. A click writes that index before calling the tab's onClick, so the callback
 * already sees the new selection.
 */
package app.ui.layout

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import app.ui.typography.ColorParser
import coil.util.k_2
import visibility.FadeVisibility as VisibilityContainer

@Composable
internal fun TabRowContent(
    tabs: List<TabData>,
    activeIndex: MutableState<Int>,
    layout: @Composable () -> Unit
) {
    val context = LocalContext.current
    val activeTabColor = ColorParser.activeTabColor
    val inactiveTabColor = ColorParser.inactiveTabColor

    Column(
        modifier = Modifier
            .fillMaxWidth()
    ) {
        // The tab bar is only shown when there is at least one tab
        VisibilityContainer(tabs.isNotEmpty(), 0) {
            Row(
                modifier = Modifier.fillMaxWidth()
            ) {
                tabs.forEach { tab ->
                    val isActive = activeIndex.value == tab.index
                    BasicText(
                        text = k_2.R(tab.label, context),
                        modifier = Modifier
                            .weight(1f)
                            .clickable {
                                activeIndex.value = tab.index
                                tab.onClick()
                            },
                        style = TextStyle(color = if (isActive) activeTabColor else inactiveTabColor),
                    )
                }
            }
        }

        Column(
            modifier = Modifier.weight(1f)
        ) {
            layout()
        }
    }
}
