/*
 * Holds the customer, issue type, order, timestamp string and an untyped campaign list for one
 * request.
 */
package com.telneto.bread.network.models

data class RecordInteractionRequest(
    val customerId: String,
    val issueType: String,
    val orderId: String,
    val dateTime: String,
    val campaigns: List<Any>
)
