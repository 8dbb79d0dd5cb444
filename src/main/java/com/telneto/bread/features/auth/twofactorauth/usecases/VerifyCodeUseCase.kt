package com.telneto.bread.features.auth.twofactorauth.usecases

import com.telneto.bread.network.services.TwoFactorAuthService
import javax.inject.Inject

/**
 * Holds only the service, which VerifyLoginCodeLambda reaches through useCase.service.
 */
class VerifyCodeUseCase @Inject constructor(
    val service: TwoFactorAuthService
) {
}
