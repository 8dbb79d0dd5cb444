package com.telneto.bread.features.menu.productgrid

import androidx.compose.ui.graphics.Color

/**
 * Display and accessibility text may be null, but both colors are required.
 */
data class ProductBadge(
    val displayText: String?,
    val accessibilityText: String?,
    // Java callers read the colours packed, under the compiled getters' names.
    @get:JvmName("getTextColor_0d7_KjU") val textColor: Color,
    @get:JvmName("getBackgroundColor_0d7_KjU") val backgroundColor: Color
) {
    /** The form Java callers build it in: both colours packed first, then the texts. */
    constructor(textColor: Long, backgroundColor: Long, displayText: String?, accessibilityText: String?) :
        this(displayText, accessibilityText, Color(textColor.toULong()), Color(backgroundColor.toULong()))
}
