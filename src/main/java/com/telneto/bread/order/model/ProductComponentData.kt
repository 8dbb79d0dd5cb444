/*
 * Holds nullable lists of all, added and removed product components.
 */
package com.telneto.bread.order.model

data class ProductComponentData(
    val productComponents: List<*>?,
    val addedProductComponents: List<*>?,
    val removedProductComponents: List<*>?,
)
