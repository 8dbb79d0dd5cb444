/*
 * Bound to one placard, handles a tap on a carousel item by adding the placard's default
 * configuration to the cart, then reports the addition and removes the placard from the displayed
 * items. The kind-0 instance starts the network request and passes a kind-1 instance as its
 * success handler, so the second branch runs only after the add completes. The tapped item's
 * loading flag is set before the request, and the item is handed to both the finally and the error
 * callbacks.
 */
package com.telneto.bread.features.cart.cartUpsellCarousel

import app.cart.ui.AddItemState
import com.telneto.bread.common.composables.managers.ExecuteParams
import com.telneto.bread.common.models.Placard
import com.telneto.bread.common.models.Sides
import com.telneto.bread.com.telneto.bread.features.cart.bakeryUpsellCarousel.UpsellItemCallback
import com.telneto.bread.com.telneto.bread.features.cart.bakeryUpsellCarousel.UpsellItemErrorCallback
import com.telneto.bread.order.model.CartItemFactory

// kind 0 adds the tapped item to the cart, any other kind handles the added cart
class PlacardAddToCartLambda(private val model: CartUpsellCarouselViewModel, private val placard: Placard,
                             private val kind: Int):
    (Any?) -> Unit {

    override fun invoke(data: Any?) {
        when (kind) {
            0 -> {
                val item = data as AddItemState
                item.isLoading.value = true
                // Look up the placard's default side among the cafe's sides
                @Suppress("UNCHECKED_CAST")
                val sideItem = (model.networkRepository.findSides(placard.cafeId) as List<Sides>?)
                    ?.flatMap { it.sideItems }
                    ?.firstOrNull { side ->
                        val defaultSide = placard.defaultSide
                        // A placard without a default side matches nothing, which leaves the side
                        // item null.
                        defaultSide != null && side.itemId == defaultSide.itemId
                    }
                val factory = CartItemFactory()
                val cartItem = CartItemFactory.fromOptSet(placard.defaultOptSet)
                if (sideItem != null) {
                    // The default side replaces the option set's side only when the cafe's sides
                    // contain it.
                    cartItem.replaceSideItem(CartItemFactory.fromSideItem(sideItem))
                }
                // The global spinner is turned off, so progress shows only through the item's
                // loading flag.
                model.networkManager.start(
                    ExecuteParams(
                        { model.addCartItem(cartItem) },
                        PlacardAddToCartLambda(model, placard, 1),
                        onFinally = UpsellItemCallback(item, 0),
                        onError = UpsellItemErrorCallback(item, 2),
                        showLoadingSpinner = false
                    )
                )
            }
            else -> {
                if (model.isEnabled) {
                    model.cafeRepository.analytics.sendEvent("USC Attachment Carousel - ATC", mapOf("cd.appCartAdd" to "1", "&&.products" to ";${placard.placardId};;;;"))
                } else {
                    model.cartUpdater.analytics.sendEvent("Cart Product Carousel Add to Cart", mapOf("cd.appCartAdd" to "1", "&&.products" to ";${placard.placardId};;;;"))
                }
                // Removing by product id drops every displayed entry for this placard, so the
                // carousel stops offering it.
                model.displayedItems = model.displayedItems.filter { it.productId != placard.placardId }.toMutableList()
            }
        }
    }
}
