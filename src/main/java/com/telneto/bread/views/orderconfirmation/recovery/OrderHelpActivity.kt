/*
 * Shows the recovery self-serve help screen in Compose and routes its back, map, phone and
 * customer-care callbacks to RecoveryViewModel. It also sends a "Customer Care Button View"
 * analytics event with the view model's context data.
 */
package com.telneto.bread.views.orderconfirmation.recovery

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import com.telneto.bread.common.BaseOmniActivity

class OrderHelpActivity : BaseOmniActivity() {

    val viewModel:RecoveryViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            RecoverySelfServeScreen(
                onBackPressed = ::onBackPressed,
                onMapPressed = viewModel::onMapPressed,
                onPhonePressed = viewModel::onPhonePressed,
                onCustomerCareLinkTapped = viewModel::onCustomerCareLinkTapped
            )
        }
    }

    override fun onResume() {
        super.onResume()

        // This runs in onResume rather than onCreate, so the view event fires again each time the
        // user comes back, for example from the dialer or map app.
        val analyticsContextData = viewModel.getAnalyticsContextData()
        viewModel.recoveryAnalytics.analytics.sendEvent("Customer Care Button View", analyticsContextData)
    }
}
