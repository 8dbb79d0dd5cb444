/*
 * A function object that calls the activity's complete() when it is invoked.
 */
package com.telneto.bread.features.cart.bakeryUpsellDrawer

internal class CompleteFunctionReference(
    private val activity: BakeryUpsellActivity
): () -> Unit {
    override fun invoke() = activity.complete()

}
