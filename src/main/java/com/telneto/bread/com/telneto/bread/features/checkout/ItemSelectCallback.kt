package com.telneto.bread.com.telneto.bread.features.checkout

/**
 * The card actions of the sample reward lists (previews): each [kind] is one card's
 * tap, which does nothing outside a preview.
 */
class ItemSelectCallback(private val kind: Int) : () -> Unit {
    override fun invoke() = Unit
}
