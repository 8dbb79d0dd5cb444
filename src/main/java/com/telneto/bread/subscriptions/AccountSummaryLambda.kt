/*
 * Packages the account-summary call as a no-argument suspend function that returns the raw
 * Retrofit response.
 */
package com.telneto.bread.subscriptions

import com.telneto.bread.common.models.TorsaDexAccountSummary
import retrofit2.Response

class AccountSummaryLambda(
    private val repository: SubscriptionRepository2
) : suspend () -> Response<TorsaDexAccountSummary> {
    override suspend operator fun invoke(): Response<TorsaDexAccountSummary> {
        val accountService = repository.accountService
        // Read on each call, so the current token is sent.
        val authToken = repository.telnetoAccountManager.accountStore.getAuthToken()
        return accountService.getAccountSummary(authToken)
    }
}
