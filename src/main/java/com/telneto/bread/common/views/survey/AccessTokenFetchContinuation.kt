/*
 * Fetches a survey access token and streams the result states to the calling collector. The token
 * cached in preferences, if any, is sent with the request. Results pass through
 * AccessTokenCollector, which caches the newly fetched token under the same key that is read here.
 */
package com.telneto.bread.common.views.survey

import com.telneto.bread.common.models.medallia.SurveyAccessToken
import com.telneto.bread.common.utils.ResultState
import com.telneto.bread.network.repositories.FetchSurveyAccessToken
import com.telneto.bread.network.utils.ApiHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flowOn

/**
 * The cache is read before the request is built, so this fetch always uses the token stored by the
 * previous successful one.
 */
internal suspend fun FlowCollector<Any?>.accessTokenFetchContinuation(owner: SurveyFeedbackHandler) {
  // Falls back to the bundled API token when no token is cached
  val token = owner.preferences.preferences
    .getString("MEDALLIA_API_ACCESS_TOKEN", null)
    ?.let { SurveyAccessToken.toObject(it) }
    ?.accessToken ?: "MEDALLIA_API_TOKEN_PLACEHOLDER"
  // flowOn moves only the request to the IO dispatcher; collection, including the preference write
  // in AccessTokenCollector, runs in the caller's context.
  ApiHelper.executeFlow(
    request = FetchSurveyAccessToken(
      repository = owner.surveyRepository,
      accessToken = token
    )::invoke
  ).flowOn(Dispatchers.IO)
    .collect(AccessTokenCollector(this, owner))
}

/** [accessTokenFetchContinuation] for a collector of result states: it emits nothing else. */
@Suppress("UNCHECKED_CAST")
internal suspend fun FlowCollector<ResultState<*>>.accessTokenFetch(owner: SurveyFeedbackHandler) =
  (this as FlowCollector<Any?>).accessTokenFetchContinuation(owner)
