/*
 * Forwards each toggle of the charity round-up switch to the cart event handler as a
 * CharityRoundUpToggle event carrying the new state.
 */
package app.cart2

import com.telneto.bread.features.cart.CharityRoundUpToggle

internal class CharityRoundUpToggleRef(
  private val owner: CartOrderController,
) : (Boolean) -> Unit {
  override fun invoke(isToggled: Boolean) {
    owner.onCartEvent(CharityRoundUpToggle(isToggled))
  }
}
