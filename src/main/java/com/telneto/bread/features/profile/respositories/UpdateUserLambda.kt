/*
 * Holds one billing id and user, and a suspending invoke() sends both to the user service's update
 * call.
 */
package com.telneto.bread.features.profile.respositories

import com.telneto.bread.common.models.User

class UpdateUserLambda(
    private val repository: ProfileRepository,
    private val billingId: String,
    private val user: User
) {
    suspend operator fun invoke() = repository.userService.updateUserAsync(
        billingId, user
    )
}
