package com.telneto.bread.subscriptions.usecase

import app.auth2.AuthManager
import com.telneto.bread.cafe.usecase.FindCafeUseCase
import com.telneto.bread.cafe.usecase.FindNearestCafeUseCase
import com.telneto.bread.common.models.Cafe
import com.telneto.bread.network.repositories.CafeRepository
import com.telneto.bread.order.OrderCartManager
import com.telneto.bread.order.usecase.PastOrdersUseCase
import com.telneto.bread.subscriptions.SubscriptionsModel
import dagger.Lazy
import javax.inject.Inject

/**
 * Determines the best cafe associated with a user's subscription
 * using order history or local user context
 */
class SubscriptionCafeResolver @Inject constructor(
    private val subscriptionsModel: Lazy<SubscriptionsModel>,
    private val cafeRepository: CafeRepository,
    private val telnetoAccountManager: AuthManager,
    private val determineCafeFromUserLocationUseCase: FindNearestCafeUseCase,
    private val findCafeUseCase: FindCafeUseCase,
    private val fetchOrderHistoryUseCase: PastOrdersUseCase,
    private val cartModel: OrderCartManager,
) {
    // Cafe found by id, returned again on later calls for the same id
    private var cachedCafe: Cafe? = null

    suspend fun fetchCafeById(cafeId: Long): Cafe? {
        // The cached cafe is returned only when it matches the requested cafeId.
        cachedCafe?.let { if (it.cafeId == cafeId) return it }

        // A null result is stored too, which leaves the cache empty, so a failed lookup is tried
        // again next time.
        return findCafeUseCase(
            FindCafeUseCase.FindCafeParams(
                cafeId = cafeId
            )
        ).also { cachedCafe = it }
    }

    suspend fun fetchCafeIdFromOrderHistory(): Long? {
        // Signed-out users get null without loading order history.
        if (!telnetoAccountManager.isLoggedIn()) {
            return null
        }

        val pastOrders = fetchOrderHistoryUseCase.loadPastOrders()
        // The first cafe listed in past orders is used. Missing history or an empty cafe list
        // gives null.
        return pastOrders?.cafes?.firstOrNull()?.cafeId
    }

    suspend fun fetchCafeIdFromZipCode(): Long? {
        val accountStore = telnetoAccountManager.accountStore
        // A missing account or zip code ends up as null
        val zipCode = try {
            accountStore.accountManager.getUserData(accountStore.getAccount(), "zip_code").toString()
        } catch (e: Exception) {
            null
        } ?: return null
        val cafe = findCafeUseCase(
            FindCafeUseCase.FindCafeParams(
                zipCode = zipCode
            )
        )

        // Null when no cafe matches the zip code.
        return cafe?.cafeId
    }

    /**
     * The subscription's cafe: the first of the order history, else the one for the account's zip
     * code, else the nearest one, else the program's default; with the cafe itself when it can be
     * found.
     */
    suspend fun execute(): CafeResult {
        val cafeId = runSafely { fetchCafeIdFromOrderHistory() }
            ?: runSafely { fetchCafeIdFromZipCode() }
            ?: runSafely { determineCafeFromUserLocationUseCase.findCafeId() }
            ?: subscriptionsModel.get().defaultCafeId()
        return CafeResult(runSafely { fetchCafeById(cafeId) }, cafeId)
    }
}
