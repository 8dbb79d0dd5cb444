/*
 * Turns the states of a feedback-token fetch into states on the upstream collector. A Ready state
 * becomes a new Ready. A success starts the feedback submission using the token. An error is
 * passed on with a fallback exception and is then followed by one more state. Any other state is
 * dropped.
 */
package com.telneto.bread.common.views.survey

import com.braze.jetpackcompose.contentcards.g_2
import com.telneto.bread.common.error.TelnetoException
import com.telneto.bread.common.models.medallia.SurveyFeedback
import com.telneto.bread.common.utils.ErrorResult
import com.telneto.bread.common.utils.ResultState
import com.telneto.bread.common.utils.SuccessResult
import com.telneto.bread.network.repositories.SubmitSurveyFeedback
import com.telneto.bread.network.repositories.SurveyRepository
import com.telneto.bread.network.utils.ApiHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flowOn

class FeedbackStateCollector(private val upstream: FlowCollector<ResultState<*>>, private val handler: SurveyFeedbackHandler, private val feedback: SurveyFeedback): FlowCollector<ResultState<String?>> {
    override suspend fun emit(state: ResultState<String?>) {
        val currentState: ResultState<String?> = state
        // States other than Ready, success and error fall through to the empty branch and emit
        // nothing.
        when (currentState) {
            is ResultState.Ready -> {
                val readyState = ResultState.Ready()
                upstream.emit(readyState)
            }
            is SuccessResult<String?> -> {
                val rawToken: String? = currentState.data
                val surveyRepository: SurveyRepository = handler.surveyRepository
                // A null token is passed on as an empty string through orEmpty.
                val feedbackParams = SubmitSurveyFeedback(surveyRepository, rawToken.orEmpty(), feedback)
                val apiFlow = ApiHelper.executeFlow(request = feedbackParams::invoke)
                // The request flow is moved to Dispatchers.IO before it is handed on together with
                // upstream.
                com.adobe.marketing.mobile.internal.util.g_2.V(apiFlow.flowOn(Dispatchers.IO), upstream)
            }
            is ErrorResult -> {
                val exception: TelnetoException? = currentState.exception
                // A missing exception is replaced with a default TelnetoException, so the error
                // state always carries one.
                val errorState = ResultState.ofError(exception ?: TelnetoException())
                upstream.emit(errorState)
                // Each failure gives upstream two emissions: the error, then this state built from
                // ResultState.Factory.
                val idleState = g_2.k(ResultState.Factory)
                upstream.emit(idleState)
            }
            else -> {}
        }
    }
}
