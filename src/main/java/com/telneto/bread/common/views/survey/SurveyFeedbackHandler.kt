package com.telneto.bread.common.views.survey

import com.telneto.bread.common.utils.SharedPreferencesHelper
import com.telneto.bread.network.repositories.SurveyRepository

/**
 * Holds the dependencies that the survey collectors read; has no behaviour of its own.
 */
class SurveyFeedbackHandler(val sharedPreferences: SharedPreferencesHelper, val surveyRepository: SurveyRepository): SurveyMarker {
}
