/*
 * Relays the states of a token flow to a downstream collector and swaps a successful token for a
 * survey configuration request. ResultStateCollector is the collector of that flow. surveyCollect
 * wires it up, and parent supplies the repository used for the request.
 */
package com.telneto.bread.common.views.survey

import com.adobe.marketing.mobile.internal.util.V
import com.braze.jetpackcompose.contentcards.k
import com.telneto.bread.common.utils.ErrorResult
import com.telneto.bread.common.utils.ResultState
import com.telneto.bread.common.utils.SuccessResult
import com.telneto.bread.network.repositories.FetchSurveyConfiguration
import com.telneto.bread.network.utils.ApiHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flowOn

class ResultStateCollector(
    val downstream: FlowCollector<ResultState<*>>,
    val parent: SurveyFeedbackHandler
): FlowCollector<ResultState<*>> {
    override suspend fun emit(value: ResultState<*>) = handleState(value)

    suspend fun handleState(state: ResultState<*>) {
        when (state) {
            is ResultState.Ready -> {
                downstream.emit(ResultState.Ready())
            }
            is SuccessResult<*> -> {
                // A success whose token is null emits nothing downstream.
                val token = state.data as String?
                if (token != null) {
                    ApiHelper.executeFlow {
                        // The request is built from the parent's repository and the token, and it
                        // runs on the IO dispatcher.
                        FetchSurveyConfiguration(parent.surveyRepository, token)()
                    }.flowOn(Dispatchers.IO).V(downstream)
                }
            }
            is ErrorResult -> {
                downstream.emit(ResultState.ofError(state.exception))
                downstream.emit(ResultState.k())
            }
            else -> {}
        }
    }
}
