/*
 * Holds the cart event handler together with the order cart, global config, cafe selection and
 * cart analytics objects. The callbacks in this package read these when they run. The injected
 * fields are filled by hand from the application component when the controller is built, so they
 * are set before any callback can read them.
 */
package app.cart2

import analytics2.CartAnalytics
import app.di2.DaggerAppComponent as AppComponentImpl
import com.telneto.bread.TelnetoApp
import com.telneto.bread.features.cart.CartEventReference
import com.telneto.bread.network.utils.GlobalConfigModel
import com.telneto.bread.order.CafeSelectionManager
import com.telneto.bread.order.OrderCartManager
import javax.inject.Inject

class CartOrderController (val onCartEvent: CartEventReference) {
  @Inject
  lateinit var cartModel: OrderCartManager

  @Inject
  lateinit var globalConfig: GlobalConfigModel

  @Inject
  lateinit var orderSettings: CafeSelectionManager

  @Inject
  lateinit var cartAnalytics: CartAnalytics

  init {
    // Fill the injected fields from the application component.
    val appComponent = TelnetoApp.getAppComponent() as AppComponentImpl
    cartModel = appComponent.cartModelProvider.get()
    globalConfig = appComponent.globalConfigModelProvider.get()
    orderSettings = appComponent.orderSettingsProvider.get()
    cartAnalytics = appComponent.cartAnalytics()
  }

  /**
   * Property initializers and init blocks run in declaration order, so this runs after the
   * injected fields are set. Each controller gets its own instance.
   */
  val cartOffers: SmsOptInStatusProvider = SmsOptInStatusProvider()
}
