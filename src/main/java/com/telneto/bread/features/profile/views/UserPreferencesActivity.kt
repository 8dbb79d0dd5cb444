/*
 * Shows the profile preferences screen in Compose. Preferences are loaded once on first creation,
 * menu toggles go to the view model, and the screen redraws from the view model's state collected
 * as Compose state. A BACK navigation runs the normal back handling.
 */
package com.telneto.bread.features.profile.views

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.runtime.collectAsState
import com.telneto.bread.common.BaseOmniActivity
import com.telneto.bread.features.profile.viewmodels.ProfilePreferencesViewModel
import com.telneto.bread.features.profile.viewmodels.loadPreferences
import com.telneto.bread.features.profile.viewmodels.togglePreference

class UserPreferencesActivity : BaseOmniActivity() {

    val viewModel: ProfilePreferencesViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        // Skipped after recreation, because the view model survives configuration changes and
        // still holds the loaded state.
        if (savedInstanceState == null) {
            viewModel.loadPreferences()
        }

        setContent {
            ProfilePreferencesScreen(
                    navigate = { type, _ ->
                        if (type == NavigationType.BACK) {
                            onBackPressed()
                        }
                    },
                    onMenuChange = { enabled -> viewModel.togglePreference(enabled) },
                    state = viewModel.state.collectAsState().value
            )
        }
    }
}
