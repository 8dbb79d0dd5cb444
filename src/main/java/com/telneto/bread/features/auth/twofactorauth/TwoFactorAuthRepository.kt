/*
 * Puts the two-factor and account network services behind calls that each read the billing id from
 * the AuthManager's account store at call time and send it as the customer id. The two-factor
 * calls return the Retrofit Response as it is. They turn a missing billing id or a null service
 * result into a synthetic 401 from unauthorizedResponse, so callers handle both through one
 * error-status path. saveSharingFlag instead unwraps its response and throws TelnetoException on
 * any failure. No state is kept between calls.
 */
package com.telneto.bread.features.auth.twofactorauth

import app.auth2.AuthManager
import com.telneto.bread.common.error.TelnetoException
import com.telneto.bread.common.models.AuthenticationResponse
import com.telneto.bread.common.models.DataSharing
import com.telneto.bread.network.dto.twofactor.DisableTwoFactorAuthDto
import com.telneto.bread.network.dto.twofactor.EnableTwoFactorAuthDto
import com.telneto.bread.network.dto.twofactor.SendVerificationCodeDto
import com.telneto.bread.network.dto.twofactor.TriggerTwoFactorAuthDto
import com.telneto.bread.network.dto.twofactor.VerifyCodeDto
import com.telneto.bread.network.dto.twofactor.VerifyCodeRequest
import com.telneto.bread.network.services.AccountService
import com.telneto.bread.network.services.PhoneNumberService
import com.telneto.bread.network.services.TwoFactorAuthService
import javax.inject.Inject
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.ResponseBody.Companion.toResponseBody
import retrofit2.Response

class TwoFactorAuthRepository @Inject constructor(
    val service: TwoFactorAuthService,
    val telnetoAccountManager: AuthManager,
    val phoneNumberService: PhoneNumberService,
    val accountService: AccountService
) {
    /**
     * Response.error gives a Response with code 401, isSuccessful false and a null body, with this
     * plain-text message in errorBody. The type parameter lets the one helper fill each method's
     * return type.
     */
    fun <T> unauthorizedResponse(): Response<T> {
        val errorResponse = "Unauthorized - Billing Id should be non-null".toResponseBody("text/plain".toMediaTypeOrNull())
        return Response.error(401, errorResponse)
    }

    /**
     * Unlike the other methods, this one sends the flag wrapped in a new DataSharing and hands
     * back the parsed body rather than the Response.
     */
    suspend fun saveSharingFlag(isSharingEnabled: Boolean): DataSharing {
        val token = telnetoAccountManager.accountStore.billingId
        val serverResponse: Response<DataSharing> = accountService.saveSharingFlagToCusthub(token, DataSharing(isSharingEnabled))

        // A non-2xx status or an empty body both become TelnetoException, so callers get either a
        // DataSharing or a throw.
        if(!serverResponse.isSuccessful || serverResponse.body() == null){
            throw TelnetoException()
        }

        // The check above already ruled out a null body, so !! cannot throw here.
        return serverResponse.body()!!
    }

    suspend fun disableTwoFactorAuth(): Response<Any> {
        val token = telnetoAccountManager.accountStore.billingId
        // A null billing id returns the 401 before any network call is made. The same two guards
        // repeat in each method below.
        token ?: return unauthorizedResponse()

        val disableMfaResponse =  service.disableTwoFactorAuth(
            customerId = token
        )
        // A null result from the service is reported as the same 401, so callers cannot tell it
        // apart from a missing billing id.
        disableMfaResponse ?: return unauthorizedResponse()

        return disableMfaResponse
    }

    /**
     * The request model is forwarded unchanged, and the response is typed as
     * SendVerificationCodeDto.Response, the same type that sendVerificationCode returns.
     */
    suspend fun triggerTwoFactorAuth(model: TriggerTwoFactorAuthDto.Request): Response<SendVerificationCodeDto.Response> {
        val token = telnetoAccountManager.accountStore.billingId
        token ?: return unauthorizedResponse()

        val triggerMfaResponse = service.triggerTwoFactorAuth(
            customerId = token,
            body = model
        )
        triggerMfaResponse ?: return unauthorizedResponse()

        return triggerMfaResponse
    }

    /**
     * This method differs from verifyMfaCode only in the service endpoint it calls; both take a
     * VerifyCodeRequest and return an AuthenticationResponse.
     */
    suspend fun verifyPhoneVerificationCode(model: VerifyCodeRequest): Response<AuthenticationResponse> {
        val token = telnetoAccountManager.accountStore.billingId
        token ?: return unauthorizedResponse()

        val verifyCodeResponse = service.verifyPhoneVerificationCode(
            customerId = token,
            body = model
        )
        verifyCodeResponse ?: return unauthorizedResponse()

        return verifyCodeResponse
    }

    suspend fun verifyMfaCode(model: VerifyCodeRequest): Response<AuthenticationResponse> {
        val token = telnetoAccountManager.accountStore.billingId
        token ?: return unauthorizedResponse()

        val verifyCodeResponse = service.verifyMfaCode(
            customerId = token,
            body = model
        )
        verifyCodeResponse ?: return unauthorizedResponse()

        return verifyCodeResponse
    }

    /**
     * phoneId is forwarded as given, alongside the customer id, and an empty id is not rejected
     * here.
     */
    suspend fun enableSmsMfa(phoneId: String, model: EnableTwoFactorAuthDto.Request)
            : Response<EnableTwoFactorAuthDto.Response> {
        val token = telnetoAccountManager.accountStore.billingId
        token ?: return unauthorizedResponse()

        val enableMfaResponse = service.enableSmsMfa(
            customerId = token,
            phoneId = phoneId,
            body = model
        )
        enableMfaResponse ?: return unauthorizedResponse()

        return enableMfaResponse
    }

    /**
     * Calls sendPhoneVerificationCode on the service for the given phoneId, with the same guards
     * and return handling as enableSmsMfa.
     */
    suspend fun sendVerificationCode(phoneId: String, model: SendVerificationCodeDto.Request)
            : Response<SendVerificationCodeDto.Response> {
        val token = telnetoAccountManager.accountStore.billingId
        token ?: return unauthorizedResponse()

        val sendCodeResponse = service.sendPhoneVerificationCode(
            customerId = token,
            phoneId = phoneId,
            body = model
        )
        sendCodeResponse ?: return unauthorizedResponse()

        return sendCodeResponse
    }
}
