/*
 * Display settings for one placard tag: text, colors, card style, three image sizes and priority.
 */
package com.telneto.bread.common.models

/**
 * Only hideTextTag has a default (false); every other argument must be given, though each may be
 * null.
 */
data class PlacardTagMapping(
        val accessibilityText: String?,
        val backgroundColor: String?,
        val cardStyle: CardStyle?,
        val displayText: String?,
        val hideTextTag: Boolean = false,
        val imageKeySmall: String?,
        val imageKeyMedium: String?,
        val imageKeyLarge: String?,
        val priority: Long?,
        val tagId: String?,
        val textColor: String?,
        val prefix: String?
) {
    companion object {
        const val CONTAINS_CAFFEINE = "CAFFEINE_IN_PLACARD"
        const val CONTAINS_ICE = "CONTAINSICE"
    }
}
