/*
 * Enables one-time passcodes for a phone number, authorising with the stored account token and
 * returning the raw Retrofit token response.
 */
package com.telneto.bread.account.otp

import com.telneto.bread.common.models.EnableOTPRequest
import com.telneto.bread.common.models.TokenResponse
import retrofit2.Response

class EnableOtpLambda(private val viewModel: PhoneConfirmationViewModel,
                      private val phone: String) {
    suspend operator fun invoke(): Response<TokenResponse> {
        // accessToken
        val accessToken = viewModel.telnetoAccountManager.accountStore.getAuthToken()

        return viewModel.repository.oneTimePasscodeService.enableOTP(accessToken, EnableOTPRequest(phone))
    }
}
