package com.telneto.bread.features.cart.bakeryUpsellDrawer

/** A screen's progress mark: [hide] runs [onHide], which ends what it marks. */
class LoadingIndicator(private val onHide: () -> Unit) {
    fun hide() = onHide()
}
