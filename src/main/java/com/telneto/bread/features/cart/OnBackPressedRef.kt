/*
 * Turns a CartActivity into a no-argument callback that forwards to its onBackPressed.
 */
package com.telneto.bread.features.cart

class OnBackPressedRef(private val activity: CartActivity): (() -> Unit) {
    override fun invoke() {
        activity.onBackPressed()
    }
}
