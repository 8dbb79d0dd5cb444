package com.telneto.bread.features.profile.settings.securityPreferences

import analytics.trackAction

/**
 * @see SecurityPreferencesViewModel.show2SVInfoModal
 */
class Show2SVInfoModalRef(
    private val receiver: SecurityPreferencesViewModel,
) : () -> Unit {
    override fun invoke() {
        with(receiver) {
            // The tap is tracked before the modal opens. The modal gets the phones stored by the
            // last successful load.
            offerAnalytics.tracker.trackAction("2SV Learn More CTA")
            modalManager.showModal(content = ShowLearnMoreModalAction(phones))
        }
    }
}
