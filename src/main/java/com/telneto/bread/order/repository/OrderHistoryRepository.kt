/*
 * Serves a signed-in user's order history and keeps results in memory per account id for five
 * minutes before asking the account service again.
 */
package com.telneto.bread.order.repository

import com.telneto.bread.common.models.PastOrder as AccountItem
import app.auth2.AuthManager
import com.telneto.bread.network.services.AccountService
import app.injection.AppGlobals
import javax.inject.Inject
import logging.Logger

class OrderHistoryRepository @Inject constructor() {

    @Inject
    lateinit var telnetoAccountManager: AuthManager

    @Inject
    lateinit var accountService: AccountService

    /**
     * Keyed by account id; entries are replaced on refetch and never removed.
     */
    val orderHistoryCache = LinkedHashMap<String, CachedOrderHistory>()

    init {
        val appComponent = AppGlobals.appComponent
        telnetoAccountManager = appComponent.telnetoAccountManagerProvider.get()
        accountService = appComponent.accountServiceProvider.get()
        Logger.tag(OrderHistoryRepository::class.java.simpleName)
    }

    suspend fun getOrderHistory(): List<AccountItem> {
        val dotcomId = telnetoAccountManager.accountStore.getDotcomId()
        // Without an account id, nothing is fetched or cached.
        if (dotcomId.isNullOrBlank()) return emptyList()

        // Cached entries stay valid for five minutes
        val cacheTtl = 5 * 60 * 1000L
        val now = System.currentTimeMillis()
        val cachedEntry = orderHistoryCache[dotcomId]
        // For example, an entry stored at t=0 is served at 299,999 ms and refetched at 300,000 ms.
        if (cachedEntry != null && (now - cachedEntry.timestamp) < cacheTtl) {
            return cachedEntry.orders
        }

        val response = accountService.getUserOrderHistory(dotcomId)
        // A failed response is cached as an empty list, so it is served for the full five minutes.
        val orders = if (response.isSuccessful) response.body().orEmpty() else emptyList()
        orderHistoryCache[dotcomId] = CachedOrderHistory(orders, System.currentTimeMillis())
        return orders
    }
}
