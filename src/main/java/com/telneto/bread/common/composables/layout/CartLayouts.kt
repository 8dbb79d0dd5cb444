package com.telneto.bread.common.composables.layout

import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color
import app.ui.typography.ColorParserFields

/**
 * The two default segments of BorderedBoxes.SelectableSegmentRow (the card pager's indicator):
 * the selected one is a filled box, every other one an empty box with a border.
 */
object CartLayouts {
    /** The selected segment: filled, its border the fill colour. */
    @JvmStatic
    fun OrderConfirmationContent(composer: Composer, changed: Int) =
        BorderedBoxes.drawBorderedBox(6, 2, ColorParserFields.fillColor, 0L, composer)

    /** An unselected segment: no fill, the border line only. */
    @JvmStatic
    fun OrderConfirmationAction(composer: Composer, changed: Int) =
        BorderedBoxes.drawBorderedBox(54, 0, Color.Transparent.value.toLong(), ColorParserFields.borderColor, composer)
}
