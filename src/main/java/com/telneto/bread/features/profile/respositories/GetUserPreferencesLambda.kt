/*
 * Fetches user preferences: reads the billing id from the repository's account store and returns
 * the service's Retrofit response as is.
 */
package com.telneto.bread.features.profile.respositories

import com.telneto.bread.common.models.UserPreferences
import retrofit2.Response

class GetUserPreferencesLambda(private val repository: PreferencesRepository) {
    suspend operator fun invoke(): Response<UserPreferences> {
        val service = repository.userDetailsService
        val id = repository.preferencesSource.accountStore.getBillingId()
        return service.getUserPreferencesAsync(id)
    }
}
