/*
 * Builds a cart item's nutrition text by handing the item and its options to the shared formatter,
 * together with whether the selected cafe and those options call for a high-sodium notice.
 */
package app.cart.items

import com.telneto.bread.common.extensions.CafeExtensions
import com.telneto.bread.common.models.OptSet
import com.telneto.bread.common.utils.CartItemFormatter
import com.telneto.bread.order.CafeSelectionManager
import javax.inject.Inject

class CartItemCaloriesProvider
@Inject internal constructor(
    val cartItemHelper: CartItemFormatter,
    val currentCafeModel: CafeSelectionManager
) {

  fun getCaloriesWithSide(item: com.telneto.bread.common.models.CartItem, options: OptSet?): String {
    // A null result from the formatter becomes an empty string.
    return cartItemHelper.formatItemNutrition(item, options, CafeExtensions.HighSodiumChecks.shouldShowHighSodiumMessage(currentCafeModel.currentCafe, options)).orEmpty()
  }

}
