/*
 * Injectable wrapper whose only content is a cart item formatter.
 */
package app.cart.items

import com.telneto.bread.common.utils.CartItemFormatter
import javax.inject.Inject

internal class CartItemHelperHolder @Inject internal constructor(
    val cartItemHelper: CartItemFormatter)
