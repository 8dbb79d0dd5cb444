/*
 * A callback that sends a Navigate event, through the holder's cart event handler, to open the
 * change-order screen.
 */
package app.cart2

import app.cart.source.PreviousLocation
import com.telneto.bread.common.models.NavigationData
import com.telneto.bread.features.cart.Navigate
import com.telneto.bread.views.changeorder.ChangeOrder

internal class ChangeOrderRef(private val owner: CartOrderModelHolder) : Function0<Unit> {
  override fun invoke() {
    changeOrder()
  }

  fun changeOrder() {
    val changeOrderNavData =
      NavigationData(
        destination = ChangeOrder::class.java,
        extras = mutableMapOf("CONFIRM_CAFE_PREVIOUS_LOCATION" to PreviousLocation.CART),
      )
    owner.onCartEvent(Navigate(changeOrderNavData))
  }
}
