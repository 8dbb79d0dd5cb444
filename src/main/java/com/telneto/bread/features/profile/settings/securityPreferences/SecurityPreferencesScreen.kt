package com.telneto.bread.features.profile.settings.securityPreferences

import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import app.orderui.ComposeUtils
import com.telneto.bread.features.home.CartRefreshAction

/**
 * The security settings screen of [activity]: [viewModel]'s state in [SecurityPreferencesContent]. Back finishes
 * the activity; the privacy toggle goes to [PrivacyToggleHandler]. The view model's actions open their pages
 * ([SecurityNavigationEffect]) through a launcher whose results go to [ActivityResultHandler], as the compiled screen does.
 */
@Composable
fun SecurityPreferencesScreen(activity: SecurityPreferencesActivity, viewModel: SecurityPreferencesViewModel) {
    val launcher = ComposeUtils.rememberLauncher(ActivityResultContracts.StartActivityForResult(), ActivityResultHandler(viewModel), currentComposer, 8)
    remember(viewModel) {
        val effect = SecurityNavigationEffect(activity, launcher, 0)
        EventListenerBinder(viewModel.modalManager).invoke { effect(it) }
    }
    SecurityPreferencesContent(
        navigator = CartRefreshAction({ activity.finish() }, 2),
        state = viewModel.uiState.value,
        showPrivacySection = viewModel.globalConfigModel.isDataPrivacyOptOutEnabled,
        dataPrivacy = viewModel.globalConfigModel.dataPrivacyContent,
        privacyEnabledTimestamp = null,
        privacyToggleHandler = { PrivacyToggleHandler(viewModel).invoke() },
    )
}
