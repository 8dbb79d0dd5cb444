/*
 * Retries a failed request with a newer auth token, one caller at a time. A caller that waited on
 * the lock sees the token another caller just obtained and resends with it instead of refreshing
 * again. If no usable token exists, the session is cleared and the original response is returned.
 */
package com.telneto.bread.network.utils

import app.auth2.AuthManager
import javax.inject.Inject
import javax.inject.Singleton
import logging.Logger
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

@Singleton
class SynchronizedRetryUtil @Inject constructor() {

    init {
        Logger.tag("SynchronizedRetryUtil")
    }

    companion object {
        private const val AUTH_TOKEN_HEADER = "auth_token"
    }

    private fun String?.isDifferentThan(other: String?): Boolean {
        return this != null && other != null && this != other
    }

    private fun Request.updated(token: String) = newBuilder().header(AUTH_TOKEN_HEADER, token).build()

    private fun Request.updatedOrNull(token: String?) = run {
        // A token counts as new only if the request already carried a different one, so a request
        // without an auth_token header is never retried.
        if (token != null && header(AUTH_TOKEN_HEADER).isDifferentThan(token)) updated(token) else null
    }

    @Synchronized
    fun handleSynchronizedRetry(
        chain: Interceptor.Chain,
        telnetoAccountManager: AuthManager,
        request: Request,
        response: Response,
    ): Response {
        val currentAuthToken = telnetoAccountManager.getAuthToken()

        val newRequest = request.updatedOrNull(currentAuthToken) ?: run {
            // May need to refresh
            telnetoAccountManager.refreshAuthToken()

            val refreshedAuthToken = telnetoAccountManager.getAuthToken()

            request.updatedOrNull(refreshedAuthToken)
        }

        return if (newRequest != null) {
            // The failed response is closed before the request is sent again.
            response.close()
            chain.proceed(newRequest)
        } else {
            telnetoAccountManager.clearSession()
            response
        }
    }
}
