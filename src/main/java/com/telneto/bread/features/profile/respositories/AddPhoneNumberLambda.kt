/*
 * Holds one billing id and phone number, and a suspending invoke() passes both to the repository's
 * phone number service.
 */
package com.telneto.bread.features.profile.respositories

import com.telneto.bread.common.models.PhoneNumber

class AddPhoneNumberLambda(
    private val repository: ProfileRepository,
    private val billingId: String,
    private val phoneNumber: PhoneNumber
) {
    suspend operator fun invoke() = repository.phoneNumberService.addPhoneNumberAsync(
        billingId,
        phoneNumber
    )
}
