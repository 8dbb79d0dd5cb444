package com.telneto.bread.network.utils

import app.auth2.AuthManager
import app.injection.AppGlobals
import javax.inject.Inject
import okhttp3.Interceptor
import okhttp3.Response
import org.joda.time.Minutes

class ResponseCacheInterceptor : Interceptor {
    @Inject
    lateinit var telnetoAccountManager: AuthManager

    init {
        AppGlobals.appComponent.authManagerProvider.get().let {
            telnetoAccountManager = it
        }
    }

    private fun addCacheHeaders(response: Response, ttl: Minutes): Response? {
        return response.newBuilder()
            .header(
                "Cache-Control",
                "public, max-age=${ttl.toStandardSeconds().seconds}"
            )
            .removeHeader("Pragma")
            .build()
    }

    /**
     * Returns null when logged out, so no path matches and nothing is cached. A missing billing id
     * is replaced with an empty string.
     */
    private fun getAccountSummaryUrlWithPathParameter(accountSummaryUrl: String): String? {
        return if (telnetoAccountManager.isLoggedIn()) {
            accountSummaryUrl.replace("{billingId}", telnetoAccountManager.accountStore.getBillingId() ?: "")
        } else {
            null
        }
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val path = request.url.encodedPath

        val ttl = when {
            path == "/egift/catalog" -> Minutes.minutes(120)
            (path.startsWith("/users/") && path.contains("/generated")) -> {
                // Only the signed-in user's own generated path gets 720 minutes (max-age=43200).
                // Other users' paths get no TTL.
                when (path) {
                    (getAccountSummaryUrlWithPathParameter("/users/{billingId}/generated")) -> {
                        Minutes.minutes(720)
                    }
                    else -> null
                }
            }
            else -> null
        }

        val response = chain.proceed(request)
        // With no TTL, the response passes through untouched.
        return ttl?.let { addCacheHeaders(response, it) } ?: response
    }
}
