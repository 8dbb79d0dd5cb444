/*
 * Bundles five nullable values describing a group order's host, cafe, destination and
 * orderFulfillmentDT.
 */
package com.telneto.bread.common.models

data class GroupOrderValidation(
    val hostFirstName: String?,
    val hostLastName: String?,
    val cafeId: Long?,
    val destination: String?,
    val orderFulfillmentDT: String?
)
