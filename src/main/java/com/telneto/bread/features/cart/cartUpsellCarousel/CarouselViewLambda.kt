/*
 * Acts as a no-argument callback bound to the carousel view model, whose integer kind chooses
 * between sending a carousel-view analytics event and passing a loading state to the model's cart
 * event handler.
 */
package com.telneto.bread.features.cart.cartUpsellCarousel

import android.text.TextUtils
import com.telneto.bread.features.cart.CartLoadingState

// kind 0 reports the carousel view, any other kind sends the cart loading event
class CarouselViewLambda(private val model: CartUpsellCarouselViewModel, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                if (model.shouldShowCarousel()) {
                    // Only the first six displayed items are reported, and items without a product
                    // id are dropped after that cut, so if the third of eight items lacks an id,
                    // five ids are sent.
                    val products = model.displayedItems.take(6).mapNotNull { it.productId }
                    // The model's enabled flag picks both the event name and which analytics owner
                    // sends it.
                    if (model.isEnabled) {
                        model.cafeRepository.analytics.sendEvent(
                            "USC Attachment Carousel View",
                            mapOf("&&.products" to TextUtils.join(",", products.map { ";$it;;;;" }))
                        )
                    } else {
                        model.cartUpdater.analytics.sendEvent(
                            "Cart Product Carousel View",
                            mapOf("&&.products" to TextUtils.join(",", products.map { ";$it;;;;" }))
                        )
                    }
                }
            }
            else -> (model.onCartEvent as (Any?) -> Any?)(CartLoadingState.Instance)
        }
    }
}
