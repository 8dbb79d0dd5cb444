/*
 * Forwards a tip option click as the index captured at construction, ignoring the clicked
 * TipOptionData.
 */
package com.telneto.bread.com.telneto.bread.features.checkout

class ItemClickHandler(
    private val callback: CheckoutItemCallbacks,
    private val index: Int
) : Function1<TipOptionData, Unit> {
    override fun invoke(it: TipOptionData) {
        callback.onOptionSelected.invoke(index)
    }
}
