/*
 * Toggle callback for the 2SV row that runs SecurityPhoneLookupAction on the view model's
 * viewModelScope.
 */
package com.telneto.bread.features.profile.settings.securityPreferences

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * @see SecurityPreferencesViewModel.on2SVToggle
 */
class On2SVToggleRef(
    private val receiver: SecurityPreferencesViewModel,
) : () -> Unit {
    override fun invoke() {
        // Launching in viewModelScope ties the lookup to the view model's lifetime.
        receiver.viewModelScope.launch { SecurityPhoneLookupAction(receiver)() }
    }
}
