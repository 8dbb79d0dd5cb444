package com.telneto.bread.features.profile.respositories

/**
 * Suspending call that loads the user details for one billing id through the profile repository.
 */
class GetUserDetailsLambda(
    private val repository: ProfileRepository,
    private val billingId: String
) {
    suspend operator fun invoke() = repository.userDetailsService.getUserDetailsAsync(billingId)
}
