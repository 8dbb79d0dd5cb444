package i9

import com.telneto.bread.common.models.CartItem
import com.telneto.bread.common.models.ProductAvailability

/** Cart item list helpers for the reorder screens. */
object CartItemUtils {
    /** The items that can be ordered now (availability AVAILABLE), in their order. */
    @JvmStatic
    fun filterAvailableItems(items: List<CartItem>?): List<CartItem> =
        items.orEmpty().filter { it.availability == ProductAvailability.AVAILABLE }
}
