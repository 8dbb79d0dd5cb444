package com.telneto.bread.order.repository

/** The orders' repository: [orderCache] keeps what was loaded and whether a refresh is running. */
class OrderRepository {
    val orderCache = OrderCache()
}

/** The orders loaded; [isRefreshing] while they are being loaded again. */
class OrderCache {
    var isRefreshing = false
}
