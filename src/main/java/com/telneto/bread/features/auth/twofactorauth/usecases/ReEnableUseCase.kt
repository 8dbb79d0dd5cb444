package com.telneto.bread.features.auth.twofactorauth.usecases

import com.telneto.bread.features.auth.twofactorauth.TwoFactorAuthRepository
import javax.inject.Inject

class ReEnableUseCase @Inject constructor(
    val repository: TwoFactorAuthRepository
) {
    /**
     * With no argument, re-enabling is reported as not possible.
     */
    data class ReEnableResult(
        val isAbleToReEnableMfa: Boolean = false

    )
}
