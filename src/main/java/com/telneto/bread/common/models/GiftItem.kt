/*
 * One gifted item, where the id, quantity and name may each be null.
 */
package com.telneto.bread.common.models

data class GiftItem (
    var itemId: Long?,
    var quantity: Int?,
    var name: String?
)
