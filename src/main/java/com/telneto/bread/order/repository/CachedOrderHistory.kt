package com.telneto.bread.order.repository

/**
 * Orders with the epoch-millis time they were fetched, used for expiry.
 */
data class CachedOrderHistory(
    val orders: List<AccountItem>,
    val timestamp: Long
)
