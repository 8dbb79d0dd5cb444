package com.telneto.bread.features.auth.twofactorauth.usecases

import com.telneto.bread.features.auth.twofactorauth.TwoFactorAuthRepository
import com.telneto.bread.common.models.PhoneNumber
import com.telneto.bread.common.utils.ResultState
import javax.inject.Inject
import kotlinx.coroutines.flow.flow

/**
 * Holds only the repository; the flows call its services directly.
 */
class AddPhoneNumberUseCase @Inject constructor(
    val repository: TwoFactorAuthRepository
) {
    /** Saves [phoneNumber] to the account (see [AddPhoneNumberFlow]); success carries the saved number. */
    fun addPhoneNumber(phoneNumber: PhoneNumber) = flow<ResultState<*>> { AddPhoneNumberFlow(this@AddPhoneNumberUseCase, phoneNumber)(this) }
}
