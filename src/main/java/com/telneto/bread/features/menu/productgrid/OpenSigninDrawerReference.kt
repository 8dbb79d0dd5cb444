/*
 * Exposes the activity's static setSignInState as a two-Boolean function value bound to one
 * activity, and passes both flags through unchanged.
 */
package com.telneto.bread.features.menu.productgrid

class OpenSigninDrawerReference(private val receiver: ProductGridActivity) : Function2<Boolean, Boolean, Unit> {
    override fun invoke(p1: Boolean, p2: Boolean) {
        ProductGridActivity.setSignInState(receiver, p1, p2)
    }
}
