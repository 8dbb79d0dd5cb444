package com.telneto.bread.features.pdp.upsell

/**
 * Closes the product page's upsell section: invoked once an upsell item has been added, and
 * [dismiss]ed with the section's data when the user closes it.
 */
interface DismissDrawerReference : () -> Unit {
    fun dismiss(data: PdpUpsellData)
}
