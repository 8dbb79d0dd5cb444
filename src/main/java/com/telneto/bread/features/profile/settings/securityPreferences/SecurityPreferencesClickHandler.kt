/*
 * Acts as a no-argument click callback whose behaviour is fixed by the variant passed at
 * construction: 0 logs an event and sends HideOTPLearnMore to the modal manager, 1 logs an event
 * and resets the OTP row, and any other value raises the alert flag.
 */
package com.telneto.bread.features.profile.settings.securityPreferences

import analytics2.AnalyticsTracker

class SecurityPreferencesClickHandler(private val viewModel: SecurityPreferencesViewModel, private val variant: Int) : Function0<Unit> {
	override fun invoke() {
		when (this.variant) {
			0 -> {
				val analyticsInfo = this.viewModel.securityPrefsAnalytics
				AnalyticsTracker.sendEventWithoutData(analyticsInfo.analytics, "Yes Continue CTA")
				this.viewModel.modalManager.send(HideOTPLearnMore.INSTANCE)
			}
			1 -> {
				val analyticsInfo2 = this.viewModel.securityPrefsAnalytics
				AnalyticsTracker.sendEventWithoutData(analyticsInfo2.analytics, "Nevermind CTA")
				// A null otpRowState stays null, so only the copy happens; otherwise the row is
				// unchecked, re-enabled and rearmed with a fresh ShowOtpModalAction.
				this.viewModel.uiState.value = this.viewModel.uiState.value.copy(
					otpRowState = this.viewModel.uiState.value.otpRowState?.copy(
						isChecked = false,
						isEnabled = true,
						onToggle = ShowOtpModalAction(this.viewModel)
					)
				)
			}
			else -> {
				this.viewModel.uiState.value = this.viewModel.uiState.value.copy(shouldShowAlertMessage = true)
			}
		}
	}
}
