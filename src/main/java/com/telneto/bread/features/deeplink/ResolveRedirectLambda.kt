/*
 * Follows a deep link's redirect by executing the request synchronously through OkHttp, then
 * passes the resulting URL to DeepLinkHandler for parsing and handling. The Response is written
 * into a shared Ref.ObjectRef so the caller can reach it afterwards. Any exception along the way
 * is logged and reported through finish as UnknownResult.
 */
package com.telneto.bread.features.deeplink

import android.net.Uri
import com.telneto.bread.common.composables.managers.SnackbarResult
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import logging.Logger
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

class ResolveRedirectLambda(
    private val response: Ref.ObjectRef<Response>,
    private val request: Request,
    private val handler: DeepLinkHandler,
    private val isLoading: (Boolean) -> Unit,
    private val finish: (SnackbarResult) -> Unit
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            response.element = OkHttpClient.Builder().addInterceptor(app.di.DebugUrlInterceptor()).build().newCall(request).execute()
            // response.request is the request behind the final response, so this URL reflects any
            // redirects OkHttp followed.
            val resolvedUri = Uri.parse(response.element.request.url.toString())
            val data = handler.parseDeepLinkUri(resolvedUri)
            Logger.i("Processing deeplink redirect for: $resolvedUri")
            handler.handleDeepLink(data, isLoading, finish)
        } catch (e: Exception) {
            Logger.error("Error while processing redirect: $e")
            finish(SnackbarResult.UnknownResult.INSTANCE)
        }
    }
}
