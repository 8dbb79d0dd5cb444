package factories

import com.telneto.bread.common.utils.CartItemFormatter
import com.telneto.bread.common.utils.ImageLoader
import com.telneto.bread.order.CafeSelectionManager
import com.telneto.bread.order.OrderMenuRepository
import javax.inject.Inject

/**
 * What a combo slot's list item is built from: the menu's option sets, the cart-item texts, the
 * product images and the current cafe.
 */
class ComboListItemFactory @Inject constructor(
    val menuModel: OrderMenuRepository,
    val cartItemHelper: CartItemFormatter,
    val cartProductImageFactory: CartProductImageFactory,
    val currentCafeModel: CafeSelectionManager,
)

/** Where a cart product's image comes from. */
class CartProductImageFactory @Inject constructor(val imageLoader: ImageLoader)
