package com.telneto.bread.features.cart.bakeryUpsellDrawer

/**
 * An action of the bakery upsell screen chosen by [kind]; 1: close the drawer through the
 * activity's back dispatcher.
 */
class BakeryUpsellAction(
    private val activity: BakeryUpsellActivity,
    private val kind: Int
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            1 -> activity.onBackPressedDispatcher.onBackPressed()
        }
    }
}
