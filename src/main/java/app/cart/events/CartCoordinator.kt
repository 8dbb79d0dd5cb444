/*
 * Gathers the cart helpers around one shared event reference, plus the network manager for the two
 * helpers that need it. It pulls the order manager from the application component when
 * constructed.
 */
package app.cart.events

import com.telneto.bread.TelnetoApp
import com.telneto.bread.common.composables.managers.NetworkManager
import com.telneto.bread.features.cart.CartEventReference
import com.telneto.bread.features.cart.cartUpsellCarousel.CartUpsellCarouselViewModel
import com.telneto.bread.order.OrderCartManager
import app.cart2.CartOrderController
import app.cart2.CartOrderModelHolder
import app.cart2.CartRowsBuilder
import app.cart2.CartSummaryMapper
import app.cart2.CartSummaryProvider
import app.cart2.CartViewModel
import app.cart2.EmptyCartProvider
import app.di2.DaggerAppComponent
import javax.inject.Inject

class CartCoordinator(onCartEvent: CartEventReference, networkManager: NetworkManager) {
    @Inject
    lateinit var orderService: OrderCartManager

    init {
        // The cast throws ClassCastException if the component or the provided object has another
        // type. Kotlin runs this block before the property initializers below, because it comes
        // first in the source.
        orderService = (TelnetoApp.getAppComponent() as DaggerAppComponent).cartModelProvider.get() as OrderCartManager
    }

    /**
     * Every helper gets the same onCartEvent reference, so they all report through one callback.
     */
    val cartCountTracker = CartOrderModelHolder(onCartEvent)
    val cartPromoHandler = EmptyCartProvider(onCartEvent)
    val cartEditor = CartSummaryMapper(onCartEvent)
    val cartRemover = CartOrderController(onCartEvent)
    val cartSyncer = CartViewModel(onCartEvent, networkManager)
    val cartItemUpdater = CartRowsBuilder(onCartEvent)
    /**
     * The upsell carousel gets the network manager and a false flag.
     */
    val cartUpsellHandler = CartUpsellCarouselViewModel(onCartEvent, networkManager, false)
    val cartLineHandler = CartSummaryProvider(onCartEvent)
}
