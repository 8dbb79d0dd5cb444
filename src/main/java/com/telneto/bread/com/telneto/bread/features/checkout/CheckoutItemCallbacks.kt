package com.telneto.bread.com.telneto.bread.features.checkout

/**
 * The tip row's state: the tip options shown and the handler that receives the index of the one
 * tapped.
 */
data class CheckoutItemCallbacks(
    val options: List<TipOptionData>,
    val onSelect: (Int) -> Unit,
) {
    /** The options, as the row's list builder reads them. */
    val items: List<TipOptionData> get() = options

    /** The selection handler, as each option's click handler calls it. */
    val onOptionSelected: (Int) -> Unit get() = onSelect
}
