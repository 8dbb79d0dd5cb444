package com.telneto.bread.common.views.survey

import android.content.res.Resources
import com.telneto.bread.common.utils.ResultState
import com.telneto.bread.common.utils.SuccessResult
import kotlinx.coroutines.CoroutineScope

suspend fun SurveyViewModel.submitSurveyCoroutine(resources: Resources, deviceId: String?) {
	val surveySubmitter = SurveySubmitter(deviceId = deviceId, resources = resources)
	val rating = getRating()
	val response = this.surveyData
	// At most one option is sent: the one at selectedIndex. A missing index or one out of range
	// sends an empty list.
	val selectedChoices = listOf(
		response
			?.content
			?.lowRatingContent?.checkboxOptions?.medalliaValues
			?.filterIndexed { index, _ -> index == selectedIndex }
			?.firstOrNull()
	).filterNotNull()
	val comment = comment
	// Success stores the result and marks completion, and Loading sets submitting. Errors change
	// no state.
	surveySubmitter.submitSurvey(rating, selectedChoices, comment, response).collect { state ->
		if (state is SuccessResult<*>) {
			lastSuccessfulSubmission = state.data.also {
				surveyCompletedSuccessfully = true
			}
		} else if (state is ResultState.Loading) {
			submitting = true
		}
	}
}

/** The submission as a coroutine body: [submitSurveyCoroutine] on [viewModel]. */
class SurveySubmitCoroutine(
	private val resources: Resources,
	private val deviceId: String?,
	private val viewModel: SurveyViewModel,
	continuation: Any?,
) : suspend (CoroutineScope) -> Unit {
	override suspend fun invoke(scope: CoroutineScope) = viewModel.submitSurveyCoroutine(resources, deviceId)
}
