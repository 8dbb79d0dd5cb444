/*
 * Wraps an untyped list payload as one SecurityPreferencesAction.
 */
package com.telneto.bread.features.profile.settings.securityPreferences

data class ShowLearnMoreModalAction(
    val data: List<*>
): SecurityPreferencesAction
