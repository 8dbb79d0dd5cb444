package com.telneto.bread.features.menu.productgrid

/**
 * Forwards both flags unchanged, in the same order, to openSigninDrawer.
 */
class OpenSigninDrawerRef(private val activity: ProductGridActivity) : (Boolean, Boolean) -> Unit {
    override fun invoke(p1: Boolean, p2: Boolean) {
        activity.openSigninDrawer(p1, p2)
    }
}
