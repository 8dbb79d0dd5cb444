package com.telneto.bread.features.profile.settings.securityPreferences

import androidx.compose.runtime.Composable
import com.telneto.bread.features.home.CartRefreshAction

/**
 * The security settings screen of [activity]: [viewModel]'s state in [SecurityPreferencesContent]. Back finishes
 * the activity; the privacy toggle goes to [PrivacyToggleHandler].
 */
@Composable
fun SecurityPreferencesScreen(activity: SecurityPreferencesActivity, viewModel: SecurityPreferencesViewModel) {
    SecurityPreferencesContent(
        navigator = CartRefreshAction({ activity.finish() }, 2),
        state = viewModel.uiState.value,
        showPrivacySection = viewModel.globalConfigModel.isDataPrivacyOptOutEnabled,
        dataPrivacy = viewModel.globalConfigModel.dataPrivacyContent,
        privacyEnabledTimestamp = null,
        privacyToggleHandler = { PrivacyToggleHandler(viewModel).invoke() },
    )
}
