package com.telneto.bread.common.views.survey

import com.telneto.bread.common.models.medallia.SurveyFeedback
import com.telneto.bread.common.utils.ResultState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * A flow builder block that fetches the feedback token, then submits the feedback with it.
 */
class SubmitFeedbackCollector(private val handler: SurveyFeedbackHandler, private val feedback: SurveyFeedback): suspend (FlowCollector<ResultState<*>>) -> Unit {
    override suspend fun invoke(emitter: FlowCollector<ResultState<*>>) {
        // Only the token load runs on Dispatchers.IO; FeedbackStateCollector stays in the
        // collecting context.
        val tokenFetch = flow(LoadFeedbackTokenBlock(handler)).flowOn(Dispatchers.IO)
        // The token states carry the token string, the type FeedbackStateCollector reads.
        @Suppress("UNCHECKED_CAST")
        tokenFetch.collect(
            FeedbackStateCollector(emitter, handler, feedback) as FlowCollector<ResultState<*>>
        )
    }
}

/** Fetches the feedback token, then submits [feedback] with it, emitting the submission's states. */
suspend fun FlowCollector<ResultState<*>>.submitFeedback(handler: SurveyFeedbackHandler, feedback: SurveyFeedback) =
    SubmitFeedbackCollector(handler, feedback)(this)
