/*
 * Runs a no-argument step on a CustomizationViewModel, chosen by an integer kind. Kinds 0 and any
 * unknown kind refresh the ingredients and then the product. Kinds 1 and 2 navigate to the primary
 * destination. Kind 3 hands addToCart a kind-0 action.
 */
package com.telneto.bread.com.telneto.bread.features.customizations

internal class CustomizationAction(
    private val owner: CustomizationViewModel,
    private val kind: Int
) : Function0<Unit> {

    override fun invoke() {
        when (kind) {
            0 -> {
                owner.refreshIngredients()
                owner.refreshProduct()
                return
            }

            1 -> {
                owner.eventManager.navigateToPrimary()
                return
            }

            2 -> {
                owner.eventManager.navigateToPrimary()
                return
            }

            3 -> {
                owner.addToCart(CustomizationAction(owner, 0))
            }

            else -> {
                owner.refreshIngredients()
                owner.refreshProduct()
                return
            }
        }
    }
}
