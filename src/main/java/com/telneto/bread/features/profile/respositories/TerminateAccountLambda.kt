/*
 * Terminates the account for one billing id, and each call sends a termination request built with
 * the fixed value "GENERAL".
 */
package com.telneto.bread.features.profile.respositories

import com.telneto.bread.common.models.dto.AccountTerminationDto

class TerminateAccountLambda(
    private val repository: ProfileRepository,
    private val billingId: String
) {
    suspend operator fun invoke() = repository.userService.terminateAccountByBillingId(
        billingId, AccountTerminationDto(
            "GENERAL"
        )
    )
}
