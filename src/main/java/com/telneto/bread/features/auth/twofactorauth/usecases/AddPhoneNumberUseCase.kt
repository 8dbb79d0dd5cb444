package com.telneto.bread.features.auth.twofactorauth.usecases

import com.telneto.bread.features.auth.twofactorauth.TwoFactorAuthRepository
import javax.inject.Inject

/**
 * Holds only the repository; the flows call its services directly.
 */
class AddPhoneNumberUseCase @Inject constructor(
    val repository: TwoFactorAuthRepository
)
