/*
 * Decides whether a message seen at epoch-millis timeSeen has outlived frequency, counted as days
 * by isExpired or hours by isExpiredHours.
 */
package com.telneto.bread.common.models

import org.joda.time.DateTime

data class MessageDetails(
    private val frequency: Int,
    private val timeSeen: Long
) {
    fun isExpired() : Boolean{
        val timeInPast = DateTime(timeSeen).plusDays(frequency)
        val now = DateTime.now()
        return now.isAfter(timeInPast)
    }

    fun isExpiredHours(): Boolean {
        val timeInPast = DateTime(timeSeen).plusHours(frequency)
        val now = DateTime.now()
        return now.isAfter(timeInPast)
    }
}
