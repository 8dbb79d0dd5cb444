/*
 * Sends the new email opt-in flag for the account's billing id to the preferences service and
 * turns a failed response into an exception.
 */
package com.telneto.bread.features.profile.communicationpreferences.usecase

import app.auth2.AuthManager
import com.telneto.bread.common.models.EmailPreferences
import com.telneto.bread.network.services.EmailPreferencesService
import javax.inject.Inject

class UpdateEmailPreferencesUseCase @Inject constructor(
    private val service: EmailPreferencesService,
    private val telnetoAccountManager: AuthManager
) {
    suspend fun updateEmailPreferences(isToggled: Boolean) {
        service.updateEmailPreferencesAsync(
            telnetoAccountManager.accountStore.getBillingId(),
            EmailPreferences(isToggled)
        ).run {
            // Any response that is not successful throws a generic Exception; otherwise the method
            // returns with the response body unused.
            if (!isSuccessful) {
                throw Exception("error in toggle email flow")
            }
        }
    }
}
