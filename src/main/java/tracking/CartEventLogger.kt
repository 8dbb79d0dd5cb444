package tracking

import com.telneto.bread.common.models.CartItem
import javax.inject.Inject
import logging.Logger2

/** Logs each item the cart manager adds to the cart, one line an item. */
class CartEventLogger @Inject constructor() {

    fun logCartAdd(item: CartItem) {
        Logger2.debug("Cart add: %s x %s", item.name, item.quantity)
    }
}
