package com.telneto.bread.features.profile.respositories

/**
 * Fetches the addresses for one billing id through the profile repository's user details service.
 */
class GetBillingAddressesLambda(
    private val repository: ProfileRepository,
    private val billingId: String
) {
    suspend operator fun invoke() = repository.userDetailsService.getAddressesAsync(billingId)
}
