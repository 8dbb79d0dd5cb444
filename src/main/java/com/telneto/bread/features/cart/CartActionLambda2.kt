package com.telneto.bread.features.cart

/**
 * A dialog action that changes nothing, so the dialog stays as it is: [kind] 28 is a tap outside the
 * café message modal.
 */
class CartActionLambda2(private val kind: Int) : () -> Unit {
    override fun invoke() {}
}
