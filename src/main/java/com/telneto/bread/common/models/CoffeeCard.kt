/*
 * Plain data holder for a coffee card's display and tier fields.
 */
package com.telneto.bread.common.models

data class CoffeeCard(
        val adaMessage: String?,
        val imageKey: String?,
        val subscriptionsStatus: String?,
        val tierId: Int
)
