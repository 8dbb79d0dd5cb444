package com.telneto.bread.features.profile.settings.securityPreferences

import androidx.compose.foundation.text.InlineTextContent

/**
 * The data state for a toggle row.
 */
data class ToggleRowState(
    val id: String,
    val label: String,
    val description: String,
    val link: Link?,
    val isChecked: Boolean,
    val isEnabled: Boolean,
    val onToggle: Function0<Unit>?,
    val labelIcon: InlineTextContent?,
    val alertMessage: String?,
)
