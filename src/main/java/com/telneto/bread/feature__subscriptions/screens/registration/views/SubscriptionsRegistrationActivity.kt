/*
 * Hosts the subscription registration screen with an activity-scoped
 * SubscriptionRegistrationViewModel. On creation it renders the Compose screen and logs a start
 * event. It also lets each message from the view model's message manager handle itself against
 * this activity.
 */
package com.telneto.bread.feature__subscriptions.screens.registration.views

import analytics2.ScreenTrackingOverrides
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import coil.util.k_2
import com.telneto.bread.common.BaseLoginActivity
import com.telneto.bread.feature__subscriptions.screens.registration.SubscriptionRegistrationViewModel

class SubscriptionsRegistrationActivity : BaseLoginActivity() {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * The viewModels delegate scopes the view model to this activity, so handler classes that
     * receive this activity reach the same instance through registrationViewModel.
     */
    val registrationViewModel by viewModels<SubscriptionRegistrationViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Passes ResultOrBackAction kind 0, the path that clears the selections and finishes with
        // a result.
        k_2.O(this, ResultOrBackAction(this, 0))
        setContent {
            SubscriptionsRegistrationScreen(registrationViewModel)
        }
        registrationViewModel.brazeManager.logEvent("usc_reg_start")
        registrationViewModel.messageManager.onEvent { message ->
            message.handle(this)
        }
    }

    override fun trackScreen() {
        registrationViewModel.run {
            val analytics = subscriptionsAnalytics
            val tierList = registrationState.tierList()
            // The tracked screen carries the current tier list as a custom dimension.
            analytics.analytics.trackScreen(
                null,
                ScreenTrackingOverrides(
                    "Subscribe_To_CyreRix_and_Plan - Registration",
                    mapOf("cd.appSubscriptionTiers" to tierList),
                    "Checkout"
                )
            )
        }
    }

    override fun finishLoginFlow() {
        registrationViewModel.fetchPrice()
    }
}
