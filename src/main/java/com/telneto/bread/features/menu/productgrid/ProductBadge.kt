package com.telneto.bread.features.menu.productgrid

import androidx.compose.ui.graphics.Color

/**
 * Display and accessibility text may be null, but both colors are required.
 */
data class ProductBadge(
    val displayText: String?,
    val accessibilityText: String?,
    val textColor: Color,
    val backgroundColor: Color
)
