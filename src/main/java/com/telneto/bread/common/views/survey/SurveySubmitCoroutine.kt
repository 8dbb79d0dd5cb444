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
	// Success stores the result and marks completion. Ready (a request under way) sets submitting,
	// and Loading, the state the flow ends with, clears it. Errors change no state.
	surveySubmitter.submitSurvey(rating, selectedChoices, comment, response).collect { state ->
		if (state is SuccessResult<*>) {
			lastSuccessfulSubmission = state.data.also {
				surveyCompletedSuccessfully = true
			}
		} else if (state is ResultState.Ready || state is ResultState.Loading) {
			submitting = state is ResultState.Ready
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
