package com.telneto.bread.features.profile.settings.securityPreferences

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import com.telneto.bread.common.models.DataPrivacy
import com.telneto.bread.views.composables.SettingsComposables

/**
 * The security section's rows: the OTP row, then the 2SV row, each only when the state holds it.
 */
@Composable
fun SecurityPreferenceRows(state: SecurityPreferencesState) {
    listOfNotNull(state.otpRowState, state.twoSVRowState).forEach {
        SettingsComposables.preferenceRow(it, currentComposer, 0)
    }
}

/**
 * The privacy section's data-sharing row: the config's title and description beside a toggle showing the state's
 * choice; turning it hands the new choice to [privacyToggleHandler]. [privacyEnabledTimestamp], when known, shows
 * under the row.
 */
@Composable
fun PrivacyPreferenceRow(
    privacyEnabledTimestamp: String?,
    dataPrivacy: DataPrivacy?,
    state: SecurityPreferencesState,
    privacyToggleHandler: (Boolean) -> Unit,
) {
    SettingsComposables.preferenceRow(
        ToggleRowState(
            id = "data_sharing_toggle",
            label = dataPrivacy?.toggleTitle.orEmpty(),
            description = dataPrivacy?.toggleDescription.orEmpty(),
            link = null,
            isChecked = state.privacyToggleStatus,
            isEnabled = true,
            onToggle = { privacyToggleHandler(!state.privacyToggleStatus) },
            labelIcon = null,
            alertMessage = privacyEnabledTimestamp,
        ),
        currentComposer,
        0,
    )
}
