package com.telneto.bread.features.profile.settings.securityPreferences

import app.model.DisableFlowData

/**
 * Navigation action that carries the DisableFlowData for code entry.
 */
data class NavigateToCodeEntryScreen(
    val data: DisableFlowData
): SecurityPreferencesAction
