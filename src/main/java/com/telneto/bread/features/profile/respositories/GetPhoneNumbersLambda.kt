package com.telneto.bread.features.profile.respositories

/**
 * Suspending call that fetches the phone numbers stored under one billing id.
 */
class GetPhoneNumbersLambda(
    private val repository: ProfileRepository,
    private val billingId: String
) {
    suspend operator fun invoke() = repository.phoneNumberService.getPhoneNumbersAsync(billingId)
}
