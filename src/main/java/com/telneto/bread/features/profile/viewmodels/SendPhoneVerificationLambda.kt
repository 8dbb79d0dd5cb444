/*
 * Sends the phone update for the signed-in billing id and feeds each result state to
 * PhoneVerificationCollector, which updates loading, stores the phone or reports the error.
 */
package com.telneto.bread.features.profile.viewmodels

import com.telneto.bread.common.models.Phone
import com.telneto.bread.features.profile.respositories.UpdatePhoneNumberLambda
import com.telneto.bread.network.utils.ApiHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn

class SendPhoneVerificationLambda(
  private val viewModel: ProfileViewModel,
  private val phone: Phone,
  private val isOtpOnlyAccount: Boolean,
  private val shouldReVerifyTwoFactorAuthStatus: Boolean
) {
  suspend operator fun invoke() {
    // A missing billing id becomes an empty string, and the request is still sent.
    val userId = viewModel.telnetoAccountManager.accountStore.getBillingId().orEmpty()
    val lambda = UpdatePhoneNumberLambda(viewModel.repo, userId, phone)
    ApiHelper.executeFlow { lambda() }.flowOn(Dispatchers.IO)
      .collect(
        PhoneVerificationCollector(
          viewModel,
          isOtpOnlyAccount,
          phone,
          shouldReVerifyTwoFactorAuthStatus
        )
      )
  }
}
