package com.telneto.bread.features.menu.productgrid

/**
 * Forwards both flags unchanged, in the same order, to setSignInState.
 */
class OpenSigninDrawerRef(private val activity: ProductGridActivity) : (Boolean, Boolean) -> Unit {
    override fun invoke(p1: Boolean, p2: Boolean) {
        ProductGridActivity.setSignInState(activity, p1, p2)
    }
}
