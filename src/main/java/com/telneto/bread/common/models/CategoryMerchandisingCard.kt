package com.telneto.bread.common.models

import androidx.compose.ui.graphics.Color
import theme.DefaultCardBackgroundColor
import theme.DefaultCardButtonColor
import theme.DefaultCardTextColor
import theme.fromHex

/**
 * Every field defaults to null, so a card built with no arguments still yields default colors.
 */
data class CategoryMerchandisingCard(
    val bgColorHex: String? = null,
    val bodyText: String? = null,
    val bodyTextColorHex: String? = null,
    val buttonText: String? = null,
    val buttonColorHex: String? = null,
    val buttonTextColorHex: String? = null,
    val destinationPlacardId: Long? = null,
    val headlineText: String? = null,
    val headlineTextColorHex: String? = null,
    val imageKey: String? = null,
    val insertPosition: Int? = null,
) {
    // Each color falls back to a default when its hex value is missing or cannot be parsed.
    val bgColor: Color
        get() = Color.fromHex(bgColorHex) ?:
            DefaultCardBackgroundColor

    /**
     * Shares its fallback with the headline text color.
     */
    val bodyTextColor: Color
        get() = Color.fromHex(bodyTextColorHex) ?:
            DefaultCardTextColor

    val buttonColor: Color
        get() = Color.fromHex(buttonColorHex) ?:
            DefaultCardButtonColor

    /**
     * Falls back to the card background color, not a text color, when unset or unparsable.
     */
    val buttonTextColor: Color
        get() = Color.fromHex(buttonTextColorHex) ?:
            DefaultCardBackgroundColor

    val headlineTextColor: Color
        get() = Color.fromHex(headlineTextColorHex) ?:
            DefaultCardTextColor
}
