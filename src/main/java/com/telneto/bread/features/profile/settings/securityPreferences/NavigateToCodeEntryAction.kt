/*
 * Wraps a DisableFlowData payload as one SecurityPreferencesAction.
 */
package com.telneto.bread.features.profile.settings.securityPreferences

import app.model.DisableFlowData

data class NavigateToCodeEntryAction(
    val data: DisableFlowData
): SecurityPreferencesAction
