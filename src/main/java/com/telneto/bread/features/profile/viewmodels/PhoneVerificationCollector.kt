/*
 * Reacts to each state of a phone-update request. Ready and Loading set the view model's
 * loadingState, success stores the token and phone or saves a default number, and errors are
 * tracked and shown. isOtpOnlyAccount is checked before shouldReVerifyTwoFactorAuthStatus, so it
 * wins when both are set.
 */
package com.telneto.bread.features.profile.viewmodels

import com.telneto.bread.common.composables.managers.SnackbarManager
import com.telneto.bread.common.models.Phone
import com.telneto.bread.common.models.TokenResponse
import com.telneto.bread.common.utils.ErrorResult
import com.telneto.bread.common.utils.EnforcerProvider
import com.telneto.bread.common.utils.ResultState
import com.telneto.bread.common.utils.SuccessResult
import app.events2.SimpleResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

class PhoneVerificationCollector(
  val viewModel: ProfileViewModel,
  val isOtpOnlyAccount: Boolean,
  val phone: Phone,
  val shouldReVerifyTwoFactorAuthStatus: Boolean
) : FlowCollector<ResultState<*>> {
  override suspend fun emit(value: ResultState<*>) {
    when (value) {
      is ResultState.Ready -> {
        // LiveData's value setter must run on the main thread, so the write is wrapped in
        // Dispatchers.Main.
        withContext(Dispatchers.Main) {
          viewModel.loadingState.value = true
        }
      }
      is SuccessResult -> {
        // Data that is not a TokenResponse throws here, while null data gives a null token that
        // the OTP-only branch still stores.
        val result = value.data as TokenResponse?
        val token = result?.token

        if (isOtpOnlyAccount) {
          withContext(Dispatchers.Main) {
            viewModel.repo.accountStore.verificationToken = token
            viewModel.repo.updatedPhone = phone
          }
        }
        else if (shouldReVerifyTwoFactorAuthStatus) {
          withContext(Dispatchers.Main) {
            viewModel.repo.updatedPhone = phone
          }
        }
        // Set default phone
        else {
          // With neither flag set, savePhoneNumberIfDefault stores the number only when it is the
          // default, and it posts a SimpleResult either way.
          viewModel.savePhoneNumberIfDefault(phone.asPhoneNumber())
        }
      }
      is ErrorResult -> {
        // OTP Only
        if (isOtpOnlyAccount) {
          // Tracks the configured snackbar copy, or an empty string when the config has none.
          viewModel.confirmPhoneAnalytics.trackPhoneNumberError(viewModel.oneTimePasscodeContent?.errorSnackbarCopy
            ?: "")
          SnackbarManager.showErrorMessage(viewModel.oneTimePasscodeContent?.errorSnackbarCopy)
        }
        // Other
        else {
          viewModel.confirmPhoneAnalytics.trackPhoneNumberError(value.exception.message ?: "")
          EnforcerProvider.getInstance().post(SimpleResult(value.exception))
        }
      }
      is ResultState.Loading -> {
        withContext(Dispatchers.Main) {
          viewModel.loadingState.value = false
        }
      }
      else -> Unit
    }
  }
}
