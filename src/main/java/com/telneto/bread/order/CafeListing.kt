package com.telneto.bread.order

import org.joda.time.LocalTime

/**
 * A cafe's go-green availability as last fetched ([isAvailable] is null when the fetch gave no
 * list), and when it was fetched.
 */
class CafeListing(val isAvailable: Boolean?) {
    val lastUpdated: LocalTime = LocalTime.now()
}
