/*
 * Declares one suspending Retrofit call that posts a user's email preferences to the emailOpt
 * route by billingId and returns a Response with no body.
 */
package com.telneto.bread.network.services

import androidx.annotation.Keep
import com.telneto.bread.common.models.EmailPreferences
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * Interface used for communicating with email preferences server API.
 */

@Keep
interface EmailPreferencesService {
    /**
     * A null preference makes Retrofit throw while building the request, because a Body value
     * cannot be null.
     */
    @POST("/users/{billingId}/emailOpt")
    suspend fun updateEmailPreferencesAsync(
        @Path("billingId") billingId: String?,
        @Body preference: EmailPreferences?
    ): Response<Void>
}
