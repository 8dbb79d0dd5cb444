/*
 * Declares suspending Retrofit calls to a survey backend that read configuration, obtain an access
 * token and post feedback, each sending the caller's value as the Authorization header. The paths
 * have no leading slash, so Retrofit resolves them under the base URL's own path rather than at
 * the host root.
 */
package com.telneto.bread.network.services

import androidx.annotation.Keep

import com.telneto.bread.common.models.medallia.MedalliaSurveyFeedbackResponse
import com.telneto.bread.common.models.medallia.SurveyAccessToken
import com.telneto.bread.common.models.medallia.SurveyConfiguration
import com.telneto.bread.common.models.medallia.SurveyFeedback

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST

@Keep
interface SurveyService {

    @GET("configuration")
    suspend fun getConfigurations(
        @Header("Authorization") accessToken: String
    ): Response<SurveyConfiguration>

    @POST("accessToken")
    suspend fun getAccessToken(
        @Header("Authorization") accessToken: String
    ): Response<SurveyAccessToken>

    /**
     * Response wraps the reply, so an HTTP error status comes back as a value to check with
     * isSuccessful rather than as a thrown exception.
     */
    @POST("feedback")
    suspend fun submitFeedback(
        @Header("Authorization") accessToken: String,
        @Body feedback: SurveyFeedback
    ): Response<MedalliaSurveyFeedbackResponse>
}
