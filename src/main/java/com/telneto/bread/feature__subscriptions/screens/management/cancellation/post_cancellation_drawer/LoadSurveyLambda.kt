/*
 * Builds a SurveySubmitter for the device id and app resources, submits the drawer's current
 * rating, option, feedback text and survey config, and collects the returned flow; invoking it
 * suspends until that collection ends.
 */
package com.telneto.bread.feature__subscriptions.screens.management.cancellation.post_cancellation_drawer

import androidx.compose.foundation.text.input.internal.a_2 as ItemVisibilityCollector
import com.telneto.bread.common.views.survey.SurveySubmitter

/**
 * Submits the survey values held by the drawer state for [deviceId] and collects the resulting flow.
 */
class LoadSurveyLambda(
    private val viewModel: PostCancellationViewModel,
    private val deviceId: String
) : suspend () -> Unit {

    override suspend fun invoke() {
        val resources = viewModel.application.resources
        val surveySubmitter = SurveySubmitter(deviceId, resources)
        val selectedScore = viewModel.drawerState.rating.value
        // Wrapping the single option and dropping null gives an empty list when nothing is
        // selected, otherwise a one-element list.
        val selectedValues = listOf(viewModel.drawerState.selectedOption.value).filterNotNull()
        val surveyComment = viewModel.drawerState.feedbackText.value
        val surveyConfig = viewModel.drawerState.survey
        val flow = surveySubmitter.submitSurvey(selectedScore, selectedValues, surveyComment, surveyConfig)
        flow.collect(ItemVisibilityCollector(viewModel, 18))
    }
}
