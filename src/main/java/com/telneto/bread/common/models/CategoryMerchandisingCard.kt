/*
 * Holds a merchandising card's texts, image key, destination placard id, insert position and raw
 * hex color strings. The computed color properties parse their hex string into a Compose Color
 * each time they are read; no result is cached.
 */
package com.telneto.bread.common.models

import androidx.compose.ui.graphics.Color
import theme.DefaultCardBackgroundColor
import theme.DefaultCardButtonColor
import theme.DefaultCardTextColor
import theme.fromHex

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
    @get:JvmName("getBgColor_0d7_KjU")
    val bgColor: Color
        get() = Color.fromHex(bgColorHex) ?:
            DefaultCardBackgroundColor

    /**
     * Color is a value class, so each getter's JVM name is set explicitly, like the background one
     * above.
     */
    @get:JvmName("getBodyTextColor_0d7_KjU")
    val bodyTextColor: Color
        get() = Color.fromHex(bodyTextColorHex) ?:
            DefaultCardTextColor

    @get:JvmName("getButtonColor_0d7_KjU")
    val buttonColor: Color
        get() = Color.fromHex(buttonColorHex) ?:
            DefaultCardButtonColor

    /**
     * The button text falls back to the card background default rather than DefaultCardTextColor.
     */
    @get:JvmName("getButtonTextColor_0d7_KjU")
    val buttonTextColor: Color
        get() = Color.fromHex(buttonTextColorHex) ?:
            DefaultCardBackgroundColor

    @get:JvmName("getHeadlineTextColor_0d7_KjU")
    val headlineTextColor: Color
        get() = Color.fromHex(headlineTextColorHex) ?:
            DefaultCardTextColor
}
