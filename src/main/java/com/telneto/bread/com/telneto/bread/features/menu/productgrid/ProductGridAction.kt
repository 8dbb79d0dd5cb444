/*
 * A no-argument grid action chosen by kind: kind 0 requests an upsell whose result goes to a
 * ProductGridCallback of kind 2, and any other kind sends a menu refresh event.
 */
package com.telneto.bread.com.telneto.bread.features.menu.productgrid

import com.telneto.bread.features.menu.RefreshMenu

class ProductGridAction(
    private val owner: ProductGridViewModel,
    private val kind: Int,
) : () -> Unit {
    // kotlin.jvm.functions.Function0
    override fun invoke() {
        when (kind) {
            0 -> {
                owner.upsellRepository.requestUpsell(null, ProductGridCallback(owner, 2))
            }
            else -> {
                owner.eventChannel.send(RefreshMenu.INSTANCE)
            }
        }
    }
}
