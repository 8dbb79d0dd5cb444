/*
 * Requests two-factor codes from the repository and wraps each successful reply in a
 * TwoFactorResponse holding the returned token and the flow kind. authFlow picks one of the four
 * request methods from its flags and emits that single result inside a cold flow, so no request is
 * sent until the flow is collected. Failed replies become TelnetoException through ApiHelper,
 * while toTelnetoException maps server error codes to message resources and reports each one
 * through trackCheckoutError to analytics.
 */
package com.telneto.bread.features.auth.twofactorauth.usecases

import analytics2.RewardsAnalytics2
import com.telneto.bread.TelnetoApp
import com.telneto.bread.R
import com.telneto.bread.common.error.TelnetoException
import com.telneto.bread.features.auth.twofactorauth.TwoFactorAuthRepository
import com.telneto.bread.features.auth.twofactorauth.enums.EnableFlowSource
import com.telneto.bread.features.auth.twofactorauth.enums.TwoFactorAuthType
import com.telneto.bread.network.dto.twofactor.EnableTwoFactorAuthDto
import com.telneto.bread.network.dto.twofactor.SendLoginCodeDto
import com.telneto.bread.network.dto.twofactor.SendVerificationCodeDto
import com.telneto.bread.network.dto.twofactor.TriggerTwoFactorAuthDto
import com.telneto.bread.network.utils.ApiHelper
import java.net.HttpURLConnection
import javax.inject.Inject
import kotlinx.coroutines.flow.flow

class TwoFactorAuthUseCase @Inject constructor(
    private val twoFactorAuthRepository: TwoFactorAuthRepository,
    private val twoFactorAuthAnalytics: RewardsAnalytics2,
) {
    /**
     * Sends the endpoint with the enum constant's name as the type and tags the returned token as
     * a LOGIN flow.
     */
    @Throws(TelnetoException::class)
    suspend fun requestLoginCode(
        endpoint: String,
        type: TwoFactorAuthType
    ): TwoFactorResponse {
        val request = SendLoginCodeDto.Request(endpoint, type.name)

        return twoFactorAuthRepository.service.sendLoginCode(request).let {
            // A successful status with a missing body or token also counts as a failure, which is
            // what lets the !! below assume both are present.
            if (!it.isSuccessful || it.body()?.token == null) {
                throw ApiHelper.exceptionBuilder.toTelnetoException(it)
            }

            TwoFactorResponse(it.body()!!.token!!, TwoFactorAuthFlowKind.LOGIN)
        }
    }

    /**
     * Sends only the type's name; authFlow takes this path when a code is being resent.
     */
    @Throws(TelnetoException::class)
    suspend fun triggerVerificationCode(
        type: TwoFactorAuthType,
    ): TwoFactorResponse {
        val request = TriggerTwoFactorAuthDto.Request(type.name)

        return twoFactorAuthRepository.triggerTwoFactorAuth(request).let {
            if (!it.isSuccessful || it.body()?.token == null) {
                throw ApiHelper.exceptionBuilder.toTelnetoException(it)
            }

            TwoFactorResponse(it.body()!!.token!!, TwoFactorAuthFlowKind.TRIGGER)
        }
    }

    /**
     * Unlike the other request methods, a missing token is not an error here. Any exception, from
     * the call or from the response check, leaves as a TelnetoException built by
     * makeTelnetoException.
     */
    @Throws(TelnetoException::class)
    suspend fun reEnableTwoFactorAuth(
        endpoint: String,
        source: EnableFlowSource,
    ): TwoFactorResponse {
        // Transport failures are rethrown as TelnetoException, like the response failures below.
        val response = try {
            val body = EnableTwoFactorAuthDto.Request(enableFlowSource = source.name)
            twoFactorAuthRepository.enableSmsMfa(endpoint, body)
        } catch (e: Exception) {
            throw ApiHelper.makeTelnetoException(e)
        }

        // The exception thrown for a failed response is caught below and passed through
        // makeTelnetoException as well.
        return try {
            with(response) {
                if (!isSuccessful) {
                    throw ApiHelper.exceptionBuilder.toTelnetoException(this)
                }

                // With no body the token becomes an empty string. shouldResendCode is false only
                // for 204 No Content, so a 200 reply yields true and a 204 yields false.
                TwoFactorResponse(
                    body()?.token ?: "",
                    TwoFactorAuthFlowKind.RE_ENABLE,
                    shouldResendCode = response.code() != HttpURLConnection.HTTP_NO_CONTENT
                )
            }
        } catch (e: Exception) {
            throw ApiHelper.makeTelnetoException(e)
        }
    }

    /**
     * Passes phoneId and the source's enum name, and tags the returned token as VERIFY_NUMBER.
     */
    @Throws(TelnetoException::class)
    suspend fun sendVerificationCode(
        phoneId: String,
        source: EnableFlowSource,
    ): TwoFactorResponse {
        val request = SendVerificationCodeDto.Request(enableFlowSource = source.name)

        return twoFactorAuthRepository.sendVerificationCode(phoneId, request).let {
            if (!it.isSuccessful || it.body()?.token == null) {
                throw ApiHelper.exceptionBuilder.toTelnetoException(it)
            }

            TwoFactorResponse(it.body()!!.token!!, TwoFactorAuthFlowKind.VERIFY_NUMBER)
        }
    }

    @Suppress("LongParameterList")
    @Throws(TelnetoException::class)
    fun authFlow(
        phoneId: String,
        type: TwoFactorAuthType,
        token: String,
        sendLoginCode: Boolean,
        enableFlowSource: EnableFlowSource,
        isReEnabling: Boolean,
        isResentCodeCall: Boolean
    ) =
        flow {
            // Flags are checked in order, so sendLoginCode wins over isReEnabling, which wins over
            // isResentCodeCall; with all three false the number is verified. phoneId serves as the
            // endpoint for the login and re-enable requests.
            val response = when {
                sendLoginCode -> requestLoginCode(phoneId, type)
                isReEnabling -> reEnableTwoFactorAuth(phoneId, enableFlowSource)
                isResentCodeCall -> triggerVerificationCode(type)
                else -> sendVerificationCode(phoneId, enableFlowSource)
            }
            emit(response)
        }

    /**
     * The message strings are resolved only for analytics. A null or unknown code falls to the
     * generic branch, whose exception carries no message resource.
     */
    fun toTelnetoException(errorCode: String?): TelnetoException =
        when (errorCode) {
            "error.phoneNumber.invalid" -> {
                val message = TelnetoApp.getRes().getString(R.string.invalid_phone_number_text)
                trackCheckoutError(message)
                TelnetoException(R.string.invalid_phone_number_text)
            }

            "error.phoneNumber.not.sms.capable" -> {
                val message =
                    TelnetoApp.getRes().getString(R.string.number_is_not_eligible_to_receive_sms)
                trackCheckoutError(message)
                TelnetoException(R.string.number_is_not_eligible_to_receive_sms)
            }

            else -> {
                val message = TelnetoApp.getRes().getString(R.string.generic_error_with_retry)
                trackCheckoutError(message)
                TelnetoException()
            }
        }

    /**
     * A null detail sends nothing; otherwise one event goes out with the detail text and an error
     * flag of "1".
     */
    fun trackCheckoutError(errorDetails: String?) {
        if (errorDetails != null) {
            val contextData = mapOf(
                "cd.appCheckoutErrorDetails" to errorDetails,
                "cd.appCheckoutError" to "1"
            )
            twoFactorAuthAnalytics.analytics.sendEvent(
                "2SV Confirm Phone Number Error",
                contextData
            )
        }
    }
}
