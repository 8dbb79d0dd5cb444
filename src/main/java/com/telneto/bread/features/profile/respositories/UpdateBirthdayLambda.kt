/*
 * Holds one billing id and birth date, and a suspending invoke() sends both to the user details
 * service's birthday update.
 */
package com.telneto.bread.features.profile.respositories

import com.telneto.bread.common.models.BirthDate

class UpdateBirthdayLambda(
    private val repository: ProfileRepository,
    private val billingId: String,
    private val birthDate: BirthDate
) {
    suspend operator fun invoke() = repository.userDetailsService.updateUserBirthdayAsync(
        billingId, birthDate
    )
}
