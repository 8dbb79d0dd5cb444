package com.telneto.bread.com.telneto.bread.views.orderconfirmation.recovery

/**
 * One row of the recovery item list: its [quantity] (above 0 means picked) and the handler told of
 * a new quantity, null where the row can't be changed.
 */
data class ModifierListItem(
    val quantity: Int,
    val onQuantityChanged: ((Int) -> Unit)? = null,
)
