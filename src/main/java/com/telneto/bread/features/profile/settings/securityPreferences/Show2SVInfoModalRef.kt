/*
 * Learn more link callback that records an analytics action and then sends a learn more modal
 * built from the phones already loaded into the view model.
 */
package com.telneto.bread.features.profile.settings.securityPreferences

import analytics2.AnalyticsTracker.Companion.trackAction

/**
 * @see SecurityPreferencesViewModel.show2SVInfoModal
 */
class Show2SVInfoModalRef(
    private val receiver: SecurityPreferencesViewModel,
) : () -> Unit {
    override fun invoke() {
        with(receiver) {
            trackAction(securityPrefsAnalytics.analytics, "2SV Learn More CTA")
            modalManager.send(ShowLearnMoreModalAction(phones))
        }
    }
}
