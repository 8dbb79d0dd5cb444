/*
 * A no-argument callback that, when run, passes the idle-state event to the owning view model's
 * cart event listener.
 */
package app.cart2

import com.telneto.bread.features.cart.CartIdleState

class BakeryUpsellRef(private val owner: CartViewModel) : Function0<Unit> {
  override fun invoke() {
    owner.cartEventListener(CartIdleState.Instance)
  }
}
