/*
 * A suspending invoke() sends the billing id, the phone's id (null when no phone is held) and the
 * phone itself to the phone update.
 */
package com.telneto.bread.features.profile.respositories

import com.telneto.bread.common.models.Phone

class UpdatePhoneNumberLambda(
    private val repository: ProfileRepository,
    private val billingId: String,
    private val phone: Phone?
) {
    suspend operator fun invoke() = repository.phoneNumberService.updatePhoneNumberAsync(
        billingId, phone?.id, phone
    )
}
