/*
 * Supplies onboarding values on demand: variant 0 runs the current UI state's join CTA dismiss
 * action and returns Unit, and any other variant builds the view model factory.
 */
package com.telneto.bread.views

import androidx.core.app.NotificationManagerCompat
import com.telneto.bread.com.telneto.bread.view_models.OnboardingViewModelFactory

class OnboardingStateProvider(
    val onboardingActivity: OnboardingActivity,
    val variant: Int
) : () -> Any {

    override fun invoke(): Any {
        when (this.variant) {
            0 -> {
                onboardingActivity.viewModel.uiState.value.joinCtaDismissAction.invoke()
                return Unit
            }

            else -> {
                // Notification state is read on each call, so the factory reflects the moment it
                // is built.
                val areNotificationsEnabled =
                    NotificationManagerCompat.from(onboardingActivity).areNotificationsEnabled()
                val extras = onboardingActivity.intent.extras
                return OnboardingViewModelFactory(
                    if (extras != null) extras.getBoolean("IS_LOGIN_GATEKEEPER") else false,
                    areNotificationsEnabled
                )
            }
        }
    }
}
