/*
 * Supplies the current time as epoch milliseconds and as a Joda DateTime.
 */
package com.telneto.bread.network.utils

import org.joda.time.DateTime

interface TimeProvider {
    fun currentTimeMillis(): Long
    fun getNow(): DateTime
}
