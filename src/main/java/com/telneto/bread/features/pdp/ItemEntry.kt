package com.telneto.bread.features.pdp

/** An item picked on the product page, with its calories. */
data class ItemEntry(val itemId: Long, val calories: Double)
