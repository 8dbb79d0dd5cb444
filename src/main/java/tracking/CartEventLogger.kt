package tracking

import com.telneto.bread.common.models.CartItem
import javax.inject.Inject
import logging.Logger2

/**
 * Logs each item the cart manager adds to the cart, one line an item. The app module hands the cart
 * manager its Braze manager here, which logs the adds to Braze instead.
 */
open class CartEventLogger @Inject constructor() {

    open fun logCartAdd(item: CartItem) {
        Logger2.debug("Cart add: %s x %s", item.name, item.quantity)
    }
}
