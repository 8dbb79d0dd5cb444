package com.telneto.bread.features.profile.respositories

/**
 * Fetches the addresses for one billing id through the user details repository's service.
 */
class GetAddressesLambda(
    private val repository: UserDetailsRepository,
    private val billingId: String
) {
    suspend operator fun invoke() = repository.userDetailsService.getAddressesAsync(billingId)
}
