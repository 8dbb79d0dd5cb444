/*
 * Intercepts requests to stamp shared headers on them and turns failures into responses instead of
 * exceptions. intercept first builds the headered request, and getResponse then sends it. An
 * unsuccessful 401 goes to SynchronizedRetryUtil unless the request carries a no_retry header, and
 * a failed schedule/stockout URL gets a stub 200 reply. An exception thrown while sending becomes
 * a synthetic 999 response and, except for a cancellation, also posts a NetworkUnavailableEvent.
 * The injected helpers are filled during construction, before any request passes through.
 */
package com.telneto.bread.network.utils

import android.annotation.SuppressLint
import android.os.Build

import com.google.common.base.CharMatcher
import com.telneto.bread.common.utils.EnforcerProvider
import com.telneto.bread.network.models.CafeIdModel

import app.auth2.AuthManager
import app.events2.NetworkUnavailableEvent
import app.injection.AppGlobals

import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.Locale
import java.util.UUID

import javax.inject.Inject

import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okhttp3.internal.http2.ConnectionShutdownException

class ApiInterceptor(
    private val telnetoAccountManager: AuthManager,
    private val synchronizedRetryUtil: SynchronizedRetryUtil
) : Interceptor {

    private val apiTokenHeader: String = "api_token"
    private val authTokenHeader = "auth_token"
    private val apiToken = "YOUR_API_TOKEN"
    private val appVersionHeader = "appVersion"
    private val deviceIdHeader = "deviceId"
    private val requestId = "requestId"
    private val akamaiBotManagerHeader = "X-acf-sensor-data"
    private val kountSessionHeader = "X-Kount-Session"
    /**
     * Sent as the appVersion header and embedded in the User-Agent.
     */
    private val internalVersion = "7.3.0"

    @SuppressLint("HardwareIds")
    private val deviceDetails = "${Build.BRAND}/${Build.MODEL}"
    private val releaseVersion = Build.VERSION.RELEASE
    private val buildType = "release"
    /**
     * This gives a User-Agent such as Hearthloaf/7.3.0 (Android; brand/model; OS release;
     * release).
     */
    private val userAgent = "Hearthloaf/$internalVersion (Android; $deviceDetails; $releaseVersion; $buildType)"
    /**
     * OkHttp rejects header values that contain non-ASCII characters, so any such character in the
     * brand or model is dropped here rather than failing every request.
     */
    private val asciiSafeUserAgent = CharMatcher.ascii().retainFrom(userAgent)

    @Inject
    lateinit var crashlyticsHelper: CrashlyticsHelper

    @Inject
    lateinit var deviceIdHelper: DeviceIdHelper

    @Inject
    lateinit var akamaiManager: AkamaiManager

    init {
        // Fills the lateinit fields at construction, because getRequestWithHeaders reads
        // deviceIdHelper and akamaiManager and an unset field would throw
        // UninitializedPropertyAccessException.
        AppGlobals.appComponent.inject(this)
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        // The request is built outside the try, so a failure while adding headers propagates
        // instead of becoming a 999 response.
        val request = getRequestWithHeaders(chain.request())

        // Exceptions from sending, from the retry or from the stub are caught here, and the
        // synthetic response carries the mapped message and a body made of the exception's
        // toString inside braces.
        return try {
            getResponse(chain, request)
        } catch (e: Exception) {

            e.printStackTrace()
            // SocketTimeoutException and UnknownHostException are IOException subclasses, so they
            // are matched before the general IOException branch to keep their own messages.
            val errorMessage = when (e) {
                is SocketTimeoutException -> "Timeout - Please check your internet connection"
                is UnknownHostException -> "Unable to make a connection. Please check your internet"
                is ConnectionShutdownException -> "Connection shutdown. Please check your internet"
                is IOException -> "Server is unreachable, please try again later."
                is IllegalStateException -> "Illegal State Exception: " + e.message
                else -> {
                    // Falls back to the raw message, and a null message becomes the text "null".
                    e.message.toString()
                }
            }
            // Cancelled calls are not reported as a lost connection
            if (e !is IOException || !e.message.equals("Canceled")) {
                // The event is posted for any non-IO exception and for any IOException whose
                // message is not exactly "Canceled".
                EnforcerProvider.getInstance().post(NetworkUnavailableEvent())
            }

            // Failures are turned into a synthetic 999 response instead of being rethrown
            return Response.Builder()
                .request(request)
                .protocol(Protocol.HTTP_1_1)
                .code(999)
                .message(errorMessage)
                .body("{$e}".toResponseBody(null))
                .build()
        }
    }

    private fun getResponse(chain: Interceptor.Chain, request: Request): Response {
        var response = chain.proceed(request)
        if (response.isSuccessful.not()) {
            // The 401 branch is checked first, so a 401 on a schedule/stockout URL is retried
            // rather than stubbed unless the request carries no_retry.
            if (response.code == 401 && request.header("no_retry") == null) {
                response = synchronizedRetryUtil.handleSynchronizedRetry(chain, telnetoAccountManager, request, response)
            } else if (request.url.toString().contains("scheduleandstockout")) {
                // The original body is closed before it is discarded so its connection is
                // released, while its headers and protocol are still copied into the stub.
                response.close()
                response = getScheduleAndStockoutResponse(request, response)
            }
        }
        return response
    }

    private fun getRequestWithHeaders(request: Request): Request {
        val requestBuilder = request.newBuilder()
        // Read once per request, and an absent or empty billing id leaves out the billingId
        // header.
        val billingId = telnetoAccountManager.accountStore.billingId

        // header() replaces any value already set under the same name, so these values override
        // headers declared on the service method.
        requestBuilder.header(apiTokenHeader, apiToken)
        requestBuilder.header(appVersionHeader, internalVersion)
        // An unknown device id is still sent, as an empty value.
        requestBuilder.header(deviceIdHeader, deviceIdHelper.deviceId ?: "")
        requestBuilder.header("User-Agent", asciiSafeUserAgent)
        requestBuilder.header("cafeId", CafeIdModel.currentCafeId.toString())
        requestBuilder.header(kountSessionHeader, AppInstanceUtil.kountSession)

        // Added only when a token is present, and otherwise the request goes out without
        // auth_token.
        telnetoAccountManager.getAuthToken()?.let { authToken ->
            requestBuilder.header(authTokenHeader, authToken)
        }

        // tag() returns null when the request has no such tag, so the header is added only when a
        // tag is present and its value is true.
        if (request.tag(RequestTagKeys.SendRequestIdFlag::class.java)?.value == true)
            requestBuilder.header(requestId, getUuid())

        if (request.tag(RequestTagKeys.SendAcfSensorDataFlag::class.java)?.value == true)
            requestBuilder.header(akamaiBotManagerHeader, akamaiManager.getSensorData())

        if (!billingId.isNullOrEmpty())
            requestBuilder.header("billingId", billingId)

        return requestBuilder.build()
    }

    // A failed schedule/stockout call is replaced by an empty successful one
    private fun getScheduleAndStockoutResponse(request: Request, response: Response): Response {
        // Keeps the original headers and protocol but forces a 200 status with an empty message
        // and a JSON body of empty schedule lists and empty stockout maps.
        return Response.Builder()
            .request(request)
            .headers(response.headers)
            .protocol(response.protocol)
            .code(200)
            .message("")
            .body("{\"schedules\":{\"categories\":[], \"placards\":[], \"combos\":[]}, \"stockout\":{\"item\":{}, \"placard\":{}}}".toResponseBody("application/json; charset=utf-8".toMediaTypeOrNull()))
            .build()
    }

    /**
     * A fresh uppercased random UUID is made for each request that asks for a requestId.
     */
    private fun getUuid(): String = UUID.randomUUID().toString().uppercase(Locale.getDefault())

}
