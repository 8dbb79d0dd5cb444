/*
 * Pairs stockout data with the quantity rules for items.
 */
package com.telneto.bread.common.models

data class ItemsQuantityRules(
    val stockout: Stockouts,
    val quantityRules: QuantityRules
)
