package com.telneto.bread.features.pdp

/**
 * Told when the product page's bakery upsell drawer closes (with whether an item was added). Kind 3
 * goes on as after an add: the subscription upsell, or the page closes.
 */
class UpsellResultCallback(private val fragment: PlacardDetailsFragment, private val kind: Int) : (Boolean) -> Any? {
    override fun invoke(added: Boolean): Any? {
        if (kind == 3) fragment.showUpsellOrProceed()
        return Unit
    }
}
