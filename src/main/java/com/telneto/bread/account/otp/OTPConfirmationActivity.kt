/*
 * Hosts the OTP confirmation Compose screen, slides the content view in from the bottom on
 * creation and sets analytics screen tracking on each resume.
 */
package com.telneto.bread.account.otp

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import analytics2.ScreenTrackingOverrides
import com.telneto.bread.common.BaseOmniActivity

class OTPConfirmationActivity : BaseOmniActivity() {

    /**
     * The lazy delegate is kept as a field, and the private viewModel property reads through it.
     */
    val viewModelLazy = viewModels<PhoneConfirmationViewModel>()
    private val viewModel: PhoneConfirmationViewModel by viewModelLazy
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            OTPConfirmationScreen(viewModel)
        }
        animateViewEnterBottom(window.decorView.findViewById(android.R.id.content))
    }

    override fun onResume() {
        val pageType = if (viewModel.isForgotPasswordFlow) "OTP - Forgot Password" else "OTP"
        val screenName = viewModel.screenName
        // Assigned before calling super.onResume, so the overrides are already in place when the
        // base class's resume runs.
        screenTrackingOverrides = ScreenTrackingOverrides(screenName, mapOf("cd.appPageType" to pageType), screenName)
        super.onResume()
    }
}
