/*
 * Submits one survey feedback object, fixed at construction along with its token, and returns the
 * raw response.
 */
package com.telneto.bread.network.repositories

import com.telneto.bread.common.models.medallia.MedalliaSurveyFeedbackResponse
import com.telneto.bread.common.models.medallia.SurveyFeedback
import retrofit2.Response

class SubmitSurveyFeedback(
    private val repository: SurveyRepository,
    private val accessToken: String,
    private val feedback: SurveyFeedback
) {
    suspend operator fun invoke(): Response<MedalliaSurveyFeedbackResponse> {
        // The feedback goes as the second, positional argument after the prefixed token.
        return repository.surveyService.submitFeedback(accessToken = "Bearer_$accessToken", feedback)
    }
}
