/*
 * Wraps two password calls in ApiHelper.simpleRequest. One is a token-based reset through the
 * authentication service. The other is a change keyed by billing id, through the change-password
 * service.
 */
package com.telneto.bread.features.resetpassword.repository

import com.telneto.bread.common.models.ChangePassword
import com.telneto.bread.common.models.NewPasswordRequest
import com.telneto.bread.network.services.AuthenticationService
import com.telneto.bread.network.services.ChangePasswordService
import com.telneto.bread.network.utils.ApiHelper
import javax.inject.Inject

class ResetPasswordRepository @Inject constructor(
    private val authenticationService: AuthenticationService,
    private val changePasswordService: ChangePasswordService
) {
    /**
     * Declared to return Unit, so whatever simpleRequest yields is dropped. The new password is
     * sent inside a NewPasswordRequest body.
     */
    suspend fun setNewPassword(token: String, password: String) {
        ApiHelper.simpleRequest {
            authenticationService.setNewPassword(token, NewPasswordRequest(password))
        }
    }

    /**
     * Expression body, so callers get simpleRequest's result as it is.
     */
    suspend fun changePassword(billingId: String, changePassword: ChangePassword) =
        ApiHelper.simpleRequest {
            changePasswordService.changePasswordAsync(billingId, changePassword)
        }
}
