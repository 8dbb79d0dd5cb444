/*
 * Runs as a suspend step that ignores its coroutine scope: an optional rewards refresh, then an
 * upsell list built from one of two sources and passed toward an UpsellItemsCallback that wraps
 * the view model.
 */
package com.telneto.bread.features.cart

import callbacks.CarouselItemsCallback
import com.telneto.bread.features.cart.bakeryUpsellDrawer.ItemsLoadedCallback
import kotlinx.coroutines.CoroutineScope
import upsell.UpsellItem

/** Optionally refreshes rewards, then collects the cart's upsell items and hands them to the view model. */
class CartRefreshSuspendLambda(
    private val shouldRefreshRewards: Boolean,
    private val cartViewModel: CartViewModel,
    private val checkForDpeOffers: Boolean
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The refresh is awaited before any upsell work starts, so items are gathered only after
        // it returns.
        if (shouldRefreshRewards) cartViewModel.refreshRewards()
        val upsellManager = cartViewModel.upsellManager
        val callback = UpsellItemsCallback(cartViewModel, checkForDpeOffers, 1)
        val cart = upsellManager.cartModel.cart
        // For this cafe the items come from the local provider instead of the carousel
        if (cart?.cafeId == 609996L) {
            val itemProvider = upsellManager.upsellItemProvider
            val rows = ArrayList<UpsellItem>()
            // Order is header, featured, primary, secondary, then footer; listOfNotNull drops a
            // missing header or featured item, while the footer is added without a null filter.
            rows.addAll(listOfNotNull(itemProvider.headerItem(), itemProvider.featuredSource.featuredItem()))
            val sections = itemProvider.sections
            rows.addAll(sections.primaryItems())
            rows.addAll(sections.secondaryItems())
            rows.add(itemProvider.footerSource.footerItem())
            callback.invoke(rows)
        } else {
            val carouselCallback = CarouselItemsCallback(12, upsellManager, callback)
            val upsellCarousel = upsellManager.upsellCarousel
            // An empty carousel is loaded first and passes its items on through
            // ItemsLoadedCallback; otherwise the current items go straight to the carousel
            // callback without reloading.
            if (upsellCarousel.items.isEmpty()) {
                upsellCarousel.loadItems(ItemsLoadedCallback(2, carouselCallback, upsellCarousel))
            } else {
                carouselCallback.invoke(upsellCarousel.currentItems())
            }
        }
    }
}
