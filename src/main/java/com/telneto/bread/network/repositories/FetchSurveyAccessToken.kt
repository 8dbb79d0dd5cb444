/*
 * Fetches a survey access token, authorized with the token passed at construction.
 */
package com.telneto.bread.network.repositories

import com.telneto.bread.common.models.medallia.SurveyAccessToken
import retrofit2.Response

class FetchSurveyAccessToken(
    private val repository: SurveyRepository,
    private val accessToken: String
) {

    suspend operator fun invoke(): Response<SurveyAccessToken> {
        // Sends "Bearer_" plus the token, so abc becomes Bearer_abc.
        return repository.surveyService.getAccessToken(accessToken = "Bearer_$accessToken")
    }
}
