package com.telneto.bread.common.views.survey

import android.content.res.Resources
import kotlinx.coroutines.CoroutineScope

/**
 * Sends [viewModel]'s survey for [deviceId]: its rating, the low-rating reason picked and the
 * comment. Each state of the sending goes to the view model's messages.
 */
class SurveySubmitCoroutine(
    private val resources: Resources,
    private val deviceId: String,
    private val viewModel: SurveyViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Any?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val reasons = viewModel.surveyData?.content?.lowRatingContent?.checkboxOptions?.medalliaValues.orEmpty()
        SurveySubmitter(deviceId, resources)
            .submitSurvey(viewModel.getRating(), listOfNotNull(reasons.getOrNull(viewModel.selectedIndex)), viewModel.comment, viewModel.surveyData)
            .collect { viewModel.messageLiveData.k(it) }
    }
}
