/*
 * Injectable wrapper returning a cold flow, so each collection runs enableTwoFactorFlow once
 * against the repository for the given phone id.
 */
package com.telneto.bread.features.auth.twofactorauth.usecases

import app.auth2.AuthManager
import com.telneto.bread.features.auth.twofactorauth.TwoFactorAuthRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.flow

class EnableTwoFactorUseCase @Inject constructor(
    private val repo: TwoFactorAuthRepository,
    telnetoAccountManager: AuthManager
) {

    fun flow(phoneId: String) = flow {
        enableTwoFactorFlow(this, repo, phoneId)
    }
}
