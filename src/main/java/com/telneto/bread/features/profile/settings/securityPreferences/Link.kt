package com.telneto.bread.features.profile.settings.securityPreferences

/**
 * Describes a link, as presented on the screen.
 */
data class Link(
    val text: String,
    val action: () -> Unit,
)
