/*
 * Relays token-fetch result states to an upstream collector, mapping each state to a new instance.
 * On success it stores the fetched token as JSON in preferences before emitting it, so
 * accessTokenFetchContinuation can read it back on the next fetch.
 */
package com.telneto.bread.common.views.survey

import com.google.gson.Gson
import com.telneto.bread.common.models.medallia.SurveyAccessToken
import com.telneto.bread.common.utils.ErrorResult
import com.telneto.bread.common.utils.ResultState
import com.telneto.bread.common.utils.SuccessResult
import kotlinx.coroutines.flow.FlowCollector

internal class AccessTokenCollector(
  private val upstream: FlowCollector<Any?>,
  private val owner: SurveyFeedbackHandler
) : FlowCollector<ResultState<SurveyAccessToken?>> {
  override suspend fun emit(value: ResultState<SurveyAccessToken?>) {
    // Loading and Ready are re-created for the upstream rather than forwarded; an error passes on
    // only its exception through the factory.
    when (value) {
      is ResultState.Loading -> upstream.emit(ResultState.Loading())
      is ResultState.Ready -> upstream.emit(ResultState.Ready())
      is ErrorResult -> upstream.emit(ResultState.factory.ofError(value.exception))
      is SuccessResult -> {
        // Serialization failure is caught so that the token is still cached and emitted.
        val tokenData = try {
          Gson().toJson(value.data)
        } catch (e: Exception) {
          ""
        }
        // Cache the fetched token so later requests can reuse it
        owner.preferences.preferences
          .edit()
          .putString("MEDALLIA_API_ACCESS_TOKEN", tokenData)
          .apply()
        // Only the accessToken string is sent upstream, and it is null when the result carried no
        // data.
        upstream.emit(SuccessResult(value.data?.accessToken))
      }
      else -> {}
    }
  }
}
