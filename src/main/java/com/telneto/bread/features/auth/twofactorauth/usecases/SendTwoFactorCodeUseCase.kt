/*
 * Injectable wrapper whose cold flow runs sendTwoFactorCodeFlow anew on each collection, so each
 * collector triggers its own repository call.
 */
package com.telneto.bread.features.auth.twofactorauth.usecases

import com.telneto.bread.features.auth.twofactorauth.TwoFactorAuthRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.flow

class SendTwoFactorCodeUseCase @Inject constructor(
    private val repository: TwoFactorAuthRepository
) {
    fun flow() = flow {
        sendTwoFactorCodeFlow(this, repository)
    }
}
