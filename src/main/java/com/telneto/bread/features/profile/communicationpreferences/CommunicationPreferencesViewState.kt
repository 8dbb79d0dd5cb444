/*
 * Immutable screen state: the two switch values and the callbacks that change them, defaulting to
 * off and no-op.
 */
package com.telneto.bread.features.profile.communicationpreferences

data class CommunicationPreferencesViewState(
    val isEmailEnabled: Boolean = false,
    val isPushEnabled: Boolean = false,
    val onToggleEmail: (Boolean) -> Unit = {},
    val onTogglePush: (Boolean) -> Unit = {}
)
