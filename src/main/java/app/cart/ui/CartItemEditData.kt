/*
 * Carries a cart line's display texts, quantity, price, click event, edit flag and quantity and
 * removal actions.
 */
package app.cart.ui

import app.cart2.CartItemSetAction
import app.merchandising.CafeResultsEvent
import androidx.compose.ui.text.AnnotatedString as PriceText
import com.telneto.bread.common.extensions.StringResource

/**
 * Plain class, so equality is by reference; removeItem may be null while updateQuantity is always
 * present.
 */
class CartItemEditData(
    val title: StringResource,
    val items: ArrayList<Any>,
    val quantity: Int,
    val price: StringResource,
    val priceInfo: PriceText?,
    val subtitle: StringResource?,
    val action: Action,
    val calorieAndSideText: StringResource,
    val onClick: CafeResultsEvent,
    val isEditable: Boolean,
    val updateQuantity: CartItemSetAction,
    val removeItem: CartItemSetAction?,
    val inCartEditTestData: CartItemTestData
) : CartRow
