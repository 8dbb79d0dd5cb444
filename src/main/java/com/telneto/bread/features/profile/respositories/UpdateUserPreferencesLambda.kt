/*
 * Sends the preferences given at construction to the user details service. The billing id is read
 * again on each invoke, and the raw Retrofit response is returned.
 */
package com.telneto.bread.features.profile.respositories

import com.telneto.bread.common.models.UserPreferences
import retrofit2.Response

class UpdateUserPreferencesLambda(
    private val repository: PreferencesRepository,
    private val userPreferences: UserPreferences
) {
    suspend operator fun invoke(): Response<Unit> {
        val service = repository.userDetailsService
        val id = repository.preferencesSource.accountStore.getBillingId()
        return service.updateUserPreferencesAsync(id, userPreferences)
    }
}
