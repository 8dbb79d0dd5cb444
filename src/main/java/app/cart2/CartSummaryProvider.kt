/*
 * Builds an optional summary header for carts that hold gift cards. It also creates the item,
 * empty-cart and promo row providers, each sharing the same cart event reference. Dependencies
 * come from the app's Dagger component in init rather than through injection, so every @Inject
 * field is assigned before any method runs. buildCartSummary reads the shared OrderCartManager
 * again on each call, so the header tracks the current cart.
 */
package app.cart2

import app.cart.ui.Header
import app.cart.utils.CartHelper
import com.telneto.bread.TelnetoApp
import com.telneto.bread.R
import com.telneto.bread.common.extensions.StringResource
import com.telneto.bread.common.utils.ImageLoader
import com.telneto.bread.common.utils.ItemHelper
import com.telneto.bread.features.cart.CartEventReference
import com.telneto.bread.order.OrderCartManager
import app.di2.DaggerAppComponent
import javax.inject.Inject

class CartSummaryProvider(onCartEvent: CartEventReference) {

    @Inject
    lateinit var cartModel: OrderCartManager

    @Inject
    lateinit var utils: ImageLoader

    @Inject
    lateinit var summaryFormatter: ItemHelper
    val itemsProvider: CartSummaryMapper
    val emptyCartProvider: EmptyCartProvider
    val promoProvider: CartRowsBuilder

    init {
        this.itemsProvider = CartSummaryMapper(onCartEvent)
        this.emptyCartProvider = EmptyCartProvider(onCartEvent)
        this.promoProvider = CartRowsBuilder(onCartEvent)
        val appComponent = TelnetoApp.getAppComponent() as DaggerAppComponent
        this.cartModel = appComponent.cartModel.get()
        this.utils = appComponent.cardAnalytics.get()
        this.summaryFormatter = ItemHelper()
    }

    fun buildCartSummary(): Header? {
        if (CartHelper.hasMixedCartItems(cartModel) || CartHelper.isGiftCardOnlyCart(cartModel)) {
            // The singular header is used only when exactly one gift card item exists; for
            // example, 1 item picks cart_summary_item_header, while 3 items pick the plural
            // resource, formatted with the count 3.
            val headerRes = if (CartHelper.getGiftCardItems(cartModel).size == 1) {
                R.string.cart_summary_item_header
            } else {
                R.string.cart_summary_item_header_plural
            }
            // The parts are shown in list order: the delivery label, a separator and the counted
            // item header.
            val summaryParts = listOf(
                StringResource(R.string.email_delivery),
                StringResource(" · "),
                StringResource(headerRes, CartHelper.getGiftCardItems(cartModel).size)
            )
            return Header(summaryParts, null, null)
        } else {
            // Carts that are neither mixed nor gift-card-only get no header.
            return null
        }
    }


}
