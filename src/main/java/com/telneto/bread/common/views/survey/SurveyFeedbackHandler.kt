package com.telneto.bread.common.views.survey

import com.telneto.bread.common.models.medallia.KnownSurveyComponent
import com.telneto.bread.common.models.medallia.KnownSurveyCustomParam
import com.telneto.bread.common.utils.ResultState
import com.telneto.bread.common.utils.SharedPreferencesHelper
import com.telneto.bread.network.repositories.SurveyRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Holds the dependencies that the survey collectors read; has no behaviour of its own.
 */
class SurveyFeedbackHandler(val sharedPreferences: SharedPreferencesHelper, val surveyRepository: SurveyRepository): SurveyMarker {
    /** [sharedPreferences] under the name the collectors read. */
    val preferences: SharedPreferencesHelper get() = sharedPreferences
}

/**
 * Submits a survey response to the form [formId]: loads the survey configuration and posts the
 * feedback, emitting the submission's states.
 */
@Suppress("UNCHECKED_CAST")
fun SurveyMarker.submitSurvey(
    formId: String,
    paramsTopLevel: Map<KnownSurveyComponent, Any>,
    paramsGlobal: Map<KnownSurveyCustomParam, Any>,
): Flow<ResultState<Unit>> = flow(
    SubmitSurveyCollector(this as SurveyFeedbackHandler, formId, paramsTopLevel, paramsGlobal.mapValues { it.value.toString() })
) as Flow<ResultState<Unit>>
