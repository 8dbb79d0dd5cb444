/*
 * Draws the home list's header row, which shows the header text from the view state's
 * homeScreenCards in ColorParser.headerColor. Content extends LazyItemScope, so it can only be
 * called from inside a lazy list item.
 */
package com.telneto.bread.features.home

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import app.orderui.ComposeUtils
import app.ui.typography.AppDimens
import app.ui.typography.ColorParser

class HeaderItemContent(private val backgroundColor: Color, private val model: HomeScreenViewState) {
    @Composable
    fun LazyItemScope.Content() {
        // Background comes before padding, so the fill also covers the start and top padding, and
        // fillMaxWidth stretches it across the row.
        val modifier = Modifier
            .background(backgroundColor, RectangleShape).padding(
                start = AppDimens.horizontalPadding,
                top = AppDimens.verticalPadding
            )
            .fillMaxWidth(1f)
        ComposeUtils.HeaderText(
            model.homeScreenCards.headerValue,
            ColorParser.headerColor,
            modifier
        )
    }
}
