/*
 * Groups the injected formatter, menu repository, cafe selection and settings holder for cart
 * code.
 */
package app.cart

import com.telneto.bread.TelnetoApp
import com.telneto.bread.common.utils.CartItemFormatter
import com.telneto.bread.order.CafeSelectionManager
import com.telneto.bread.order.OrderMenuRepository
import app.availability.SettingsHolder
import javax.inject.Inject

class CartDependencies @Inject constructor(
        val productImageFactory: SettingsHolder,
        val cartItemHelper: CartItemFormatter,
        val menuModel: OrderMenuRepository,
        val currentCafeModel: CafeSelectionManager) {

    /**
     * The non-null assertion throws at construction if the app component has not been created yet.
     */
    init {
        // The app component has to exist before these dependencies are used
        TelnetoApp.getAppComponent()!!
    }
}
