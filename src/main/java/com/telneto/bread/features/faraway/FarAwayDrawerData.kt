/*
 * Holds the drawer's text, both button labels and whether it should show.
 */
package com.telneto.bread.features.faraway

data class FarAwayDrawerData(
    val title: String,
    val content: String,
    val primaryButtonText: String,
    val secondaryButtonText: String,
    val isVisible: Boolean
)
