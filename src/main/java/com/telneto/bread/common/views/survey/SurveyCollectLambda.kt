/*
 * Starts the survey loading chain. surveyCollect runs tokenFetch in a flow on the IO dispatcher
 * and feeds each token state to a ResultStateCollector, which emits into the calling collector.
 * LoadSurveyDataBlock wraps that call as a suspending block.
 */
package com.telneto.bread.common.views.survey

import com.telneto.bread.common.utils.ResultState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

suspend fun FlowCollector<ResultState<*>>.surveyCollect(handler: SurveyFeedbackHandler) = flow<ResultState<*>> {
    tokenFetch(handler)
}.flowOn(Dispatchers.IO).collect(ResultStateCollector(this, handler))

/** [surveyCollect] as a flow block: the survey configuration's states. */
class LoadSurveyDataBlock(private val handler: SurveyFeedbackHandler) : suspend (FlowCollector<ResultState<*>>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<ResultState<*>>) = collector.surveyCollect(handler)
}
