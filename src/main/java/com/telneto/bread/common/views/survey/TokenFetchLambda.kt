package com.telneto.bread.common.views.survey

import com.adobe.marketing.mobile.internal.util.V
import com.telneto.bread.common.models.medallia.SurveyAccessToken
import com.telneto.bread.common.utils.ResultState
import com.telneto.bread.common.utils.SuccessResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

// Uses the cached access token while it is valid, otherwise requests a new one.
internal suspend fun FlowCollector<ResultState<*>>.tokenFetch(handler: SurveyFeedbackHandler) =
    handler.preferences.sharedPreferences.getString("MEDALLIA_API_ACCESS_TOKEN",
        null)?.let { json -> SurveyAccessToken.toObject(json) }.also { token ->
        if (token != null && token.isValid) {
            // A stored token that is still valid is emitted directly, so no network request is
            // made.
            emit(SuccessResult(token.accessToken))
        } else {
            // A missing or invalid stored token leads to a fresh fetch, whose flow runs on the IO
            // dispatcher.
            flow<ResultState<*>> { accessTokenFetch(handler) }.flowOn(Dispatchers.IO).V(this)
        }
    }

/** [tokenFetch] as a flow block: the feedback token, cached or fetched. */
class LoadFeedbackTokenBlock(private val handler: SurveyFeedbackHandler) : suspend (FlowCollector<ResultState<*>>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<ResultState<*>>) = collector.tokenFetch(handler).let { }
}
