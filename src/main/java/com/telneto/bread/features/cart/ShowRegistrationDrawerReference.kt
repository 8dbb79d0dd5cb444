/*
 * Each call sends CartEmptyPromptState.Instance through the cart view model's loading manager.
 */
package com.telneto.bread.features.cart

internal class ShowRegistrationDrawerReference(private val receiver: CartViewModel): () -> Unit {
    override fun invoke() {
        receiver.loadingManager.send(CartEmptyPromptState.Instance)
    }
}
