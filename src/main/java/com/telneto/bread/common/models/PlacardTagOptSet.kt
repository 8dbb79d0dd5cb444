/*
 * Pairs an optional item id with its tags; both default to null.
 */
package com.telneto.bread.common.models

data class PlacardTagOptSet(
    val itemId: Long? = null,
    val tags: Collection<OptSetTag>? = null
)
