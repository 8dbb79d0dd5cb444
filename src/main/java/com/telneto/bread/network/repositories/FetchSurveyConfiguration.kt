/*
 * Fetches the survey configuration, authorized with the token passed at construction.
 */
package com.telneto.bread.network.repositories

import com.telneto.bread.common.models.medallia.SurveyConfiguration
import retrofit2.Response

class FetchSurveyConfiguration(
    private val repository: SurveyRepository,
    private val accessToken: String
) {

    suspend operator fun invoke(): Response<SurveyConfiguration> {
        // Uses the same "Bearer_" prefixing as the other survey calls, so token abc is sent as
        // Bearer_abc.
        return repository.surveyService.getConfigurations(accessToken = "Bearer_$accessToken")
    }
}
