/*
 * Holds one user's fetched past orders with the time they were stored.
 */
package com.telneto.bread.order.repository

import com.telneto.bread.common.models.PastOrder as AccountItem

data class CachedOrderHistory(
    val orders: List<AccountItem>,
    val timestamp: Long
)
