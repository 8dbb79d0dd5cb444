/*
 * Hosts the security preferences screen. It sets SecurityPreferencesScreen as its Compose content
 * with the activity-scoped view model, plays an enter-from-right animation on the content view,
 * and closes on back. Screen tracking is sent only when the view model's phones list is not empty.
 */
package com.telneto.bread.features.profile.settings.securityPreferences

import android.os.Bundle
import androidx.activity.addCallback
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import analytics2.ScreenTrackingOverrides
import com.telneto.bread.common.BaseOmniActivity

class SecurityPreferencesActivity : BaseOmniActivity() {
    /**
     * viewModels() keeps one instance across configuration changes, so the screen and trackScreen
     * read the same state.
     */
    val viewModel: SecurityPreferencesViewModel by viewModels()

    companion object {
        var isInitialized = false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            SecurityPreferencesScreen(this, viewModel)
        }
        animateViewEnterRight(window.decorView.findViewById(android.R.id.content))

        onBackPressedDispatcher.addCallback(this) {
            finish()
        }
    }

    override fun trackScreen() {
        if (viewModel.phones.isNotEmpty()) {
            val analytics = viewModel.securityPrefsAnalytics
            val otpEnabled = viewModel.otpEnabled
            analytics.analytics.trackScreen(
                null,
                ScreenTrackingOverrides(
                    screenName = "Security Preferences",
                    screenSection = "2 step Verification",
                    additionalContextData = mapOf("cd.appUserCommunicationPreferenceChangeDetail" to "2 Step Verification Toggle ${if (otpEnabled) "On" else "Off"}")
                )
            )
        }
    }
}
