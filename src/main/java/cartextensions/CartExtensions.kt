package cartextensions

import app.cart.utils.CartHelper
import app.cart.utils.unavailableItems
import com.telneto.bread.common.models.CartItem
import com.telneto.bread.order.OrderCartManager

/** True when the order has its cafe. */
fun OrderCartManager?.hasCafeSelected(): Boolean = this?.cafeSession?.currentCafe != null

/** True while the order still has to be set up (its cafe is not chosen yet). */
fun OrderCartManager.requiresOrderSetup(): Boolean = !hasCafeSelected()

/** True while an add must first go through the start-order flow: no cart yet, or one holding only gift cards. */
fun OrderCartManager.needsCafeConfirmation(): Boolean = !hasCart || CartHelper.isGiftCardOnlyCart(this)

/** The cart's items that the cafe's menu doesn't offer now, as the cart's removeItems takes them. */
fun OrderCartManager.getUnavailableItems(): ArrayList<CartItem> = ArrayList(unavailableItems.filterNotNull())
