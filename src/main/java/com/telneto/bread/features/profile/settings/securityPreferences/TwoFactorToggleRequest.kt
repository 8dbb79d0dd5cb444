/*
 * Saves the data-sharing flag through the view model's repository, sending the inverse of
 * toggleState, and returns its DataSharing result.
 */
package com.telneto.bread.features.profile.settings.securityPreferences

import com.telneto.bread.common.models.DataSharing

class TwoFactorToggleRequest(private val viewModel: SecurityPreferencesViewModel, private val toggleState: Boolean) {

    suspend operator fun invoke(): DataSharing {
        return with(viewModel) {
            twoSVRepository.saveSharingFlag(!toggleState)
        }
    }
}
