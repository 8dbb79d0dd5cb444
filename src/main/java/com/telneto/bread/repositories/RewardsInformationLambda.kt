/*
 * Builds the rewards information for a logged-in user with rewards enabled. It fetches cart
 * discounts and loyalty data in parallel on the IO dispatcher, inside the caller's scope. The
 * results go into shared state: discounts into cartModel.alternateItems, loyalty data and its time
 * to live into RewardsModel, and point balances into shared preferences. A fetch that is skipped
 * or returns null leaves the earlier cached value in place.
 */
package com.telneto.bread.repositories

import com.telneto.bread.common.models.RewardType
import com.telneto.bread.common.models.RewardsInformation
import com.telneto.bread.common.models.discounts.ApplicableDiscountInfo
import com.telneto.bread.network.models.RewardsModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

class RewardsInformationLambda(
    private val repository: RewardsRepository,
    private val forceDiscounts: Boolean,
    private val discounts: List<ApplicableDiscountInfo>?
) {
    /**
     * Both async fetches are children of the receiver scope, so cancelling that scope cancels
     * them.
     */
    suspend operator fun CoroutineScope.invoke(): RewardsInformation? {
        val accountApi = repository.telnetoAccountManager
        if (!accountApi.isLoggedIn || !accountApi.isRewardsEnabled()) {
            RewardsModel.information = null
            return null
        }
        // When forceDiscounts is set, the cache check is skipped and both fetches run again.
        if (!forceDiscounts && !RewardsModel.shouldFetchInformation(repository.cartModel.cafeId)
        ) {
            return RewardsModel.information
        }
        val cartManager = repository.cartModel
        val discountsDeferred = if (cartManager.hasCart && !cartManager.isCartEmpty) {
            // Wallet codes send their discCode as text. Other types send their promoCode, or an
            // empty string when it is missing.
            val discountInfoList = discounts ?: cartManager.savedItems.orEmpty().map { ApplicableDiscountInfo(it.type?.name, if (it.type == RewardType.WALLET_CODE) it.discCode.toString() else it.promoCode.orEmpty()) }
            async(Dispatchers.IO) { CartDiscountsLambda(repository, discountInfoList).invoke() }
        } else null

        val loyaltyDeferred = if (!repository.telnetoAccountManager.accountManager.billingId.isNullOrEmpty()) {
            async(Dispatchers.IO) { CustomerLoyaltyLambda(repository).invoke() }
        } else null

        // Both fetches have already started, so awaiting discounts first does not make them run
        // one after the other.
        discountsDeferred?.await()?.let {
            cartManager.alternateItems = it
        }

        loyaltyDeferred?.await()?.let {
            RewardsModel.timeToLive = 30
            RewardsModel.information = it
            RewardsModel.information?.rewards?.let { rewards ->
                repository.rewardsCache.trackRewardsLoaded(rewards)
            }
        }
        val sp = repository.sessionManager
        RewardsModel.information?.pointBalances?.let {
            sp.preferences.edit()
                .putString("POINT_BALANCE_KEY", sp.gson.toJson(it, MutableList::class.java))
                .apply()
        }

        return RewardsModel.information
    }
}
