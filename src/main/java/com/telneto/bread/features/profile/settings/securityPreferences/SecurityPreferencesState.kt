/*
 * Screen state snapshot; either row state may be null, and show2SVToggle defaults to false.
 */
package com.telneto.bread.features.profile.settings.securityPreferences

data class SecurityPreferencesState(
    val otpRowState : ToggleRowState?,
    val twoSVRowState: ToggleRowState?,
    val privacyToggleStatus : Boolean,
    val shouldShowAlertMessage: Boolean,
    val show2SVToggle: Boolean = false)
