/*
 * A smaller holder than CartOrderController. It carries the cart event handler, the order cart and
 * the global config. Both injected fields are filled by hand from the application component in
 * init, so callbacks such as ChangeOrderRef can use them right away.
 */
package app.cart2

import app.di2.DaggerAppComponent as AppComponentImpl
import com.telneto.bread.TelnetoApp
import com.telneto.bread.features.cart.CartEventReference
import com.telneto.bread.network.utils.GlobalConfigModel
import com.telneto.bread.order.OrderCartManager
import javax.inject.Inject

class CartOrderModelHolder (val onCartEvent: CartEventReference) {

  @Inject
  lateinit var cartModel: OrderCartManager

  @Inject
  lateinit var globalConfig: GlobalConfigModel

  init {
    // Fill the injected fields from the application component.
    val appComponent = TelnetoApp.getAppComponent() as AppComponentImpl
    cartModel = appComponent.cartModelProvider.get()
    globalConfig = appComponent.globalConfigModelProvider.get()
  }
}
