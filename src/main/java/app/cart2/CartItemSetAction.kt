/*
 * Turns a click on a cart item set into one of three outcomes, chosen by an integer kind. Some
 * kinds ask the owner to confirm removal. Others send an event through the owner's cart event
 * handler. The secondary constructor only reorders the arguments.
 */
package app.cart2

import com.telneto.bread.common.models.CartItemSet
import com.telneto.bread.features.cart.EditSide
import com.telneto.bread.features.cart.RemoveCartItem as RemoveCartItemEvent
import com.telneto.bread.features.cart.UpdateCartItemQuantity

class CartItemSetAction(
  private val kind: Int,
  private val owner: CartRowsBuilder,
  private val cartItemSet: CartItemSet,
) : Function0<Unit> {
  constructor(owner: CartRowsBuilder, cartItemSet: CartItemSet, kind: Int) : this(kind, owner, cartItemSet)

  override fun invoke() {
    // Kinds 0, 2 and 5 ask for confirmation, 1 removes at once, and 3, 4 and 6 update quantity.
    // Any other value, such as 7 or -1, falls to the else branch and sends EditSide.
    when (kind) {
      0, 2, 5 -> owner.confirmRemoveItem(cartItemSet)
      1 -> owner.onCartEvent(RemoveCartItemEvent(cartItemSet))
      3, 4, 6 -> owner.onCartEvent(UpdateCartItemQuantity(cartItemSet))
      else -> owner.onCartEvent(EditSide(cartItemSet))
    }
  }
}
