/*
 * Loads user details for the current account by passing the session's billing id to the user
 * details service. Only the response body is kept, which Retrofit leaves null for unsuccessful
 * responses.
 */
package com.telneto.bread.features.profile.respositories

import app.account2.AccountSession
import com.telneto.bread.TelnetoApp
import com.telneto.bread.common.models.UserDetails
import com.telneto.bread.network.services.UserDetailsService
import app.di2.DaggerAppComponent
import javax.inject.Inject

class UserDetailsRepository @Inject constructor() {

    @Inject lateinit var userDetailsService: UserDetailsService
    @Inject lateinit var accountInformationStore: AccountSession

    /**
     * Pulls both dependencies from the app component during construction, so they are set before
     * any method runs.
     */
    init {
        (TelnetoApp.getAppComponent() as DaggerAppComponent).apply {
            userDetailsService = userDetailsServiceProvider.get()
            accountInformationStore = accountSessionProvider.get()
        }
    }

    suspend fun fetchUserDetails(): UserDetails? {
        return userDetailsService.getUserDetailsAsync(accountInformationStore.getBillingId()).body()
    }
}
