/*
 * A suspending invoke() asks the phone number service to delete by billing id, sending a null id
 * when no phone is held.
 */
package com.telneto.bread.features.profile.respositories

import com.telneto.bread.common.models.Phone

class DeletePhoneNumberLambda(
    private val repository: ProfileRepository,
    private val billingId: String,
    private val phone: Phone?
) {
    suspend operator fun invoke() = repository.phoneNumberService.deletePhoneNumberAsync(
        billingId,
        phone?.id
    )
}
