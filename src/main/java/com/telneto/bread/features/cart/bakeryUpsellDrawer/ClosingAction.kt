/*
 * A function object that runs the activity's exit-down animation on its content root.
 */
package com.telneto.bread.features.cart.bakeryUpsellDrawer

internal class ClosingAction(
    private val activity: BakeryUpsellActivity
): () -> Unit {
    override fun invoke() {
        activity.animateViewExitDown(activity.findViewById(android.R.id.content))
    }
}
