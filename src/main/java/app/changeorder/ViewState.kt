/*
 * Holds what the change-order screen shows: one ChangeOrderOption per row, flags for delivery,
 * pickup and table ordering, and a dispatcher for order-detail selections, with header and
 * subheader defaulting to fixed string resources.
 */
package app.changeorder

import com.telneto.bread.R
import com.telneto.bread.subscriptions.CallbackDispatcher
import com.telneto.bread.views.changeorder.ChangeOrderOption

data class ViewState(
    val orderType: ChangeOrderOption,
    val onOrderDetailTypeSelected: CallbackDispatcher,
    val isDelivery: Boolean,
    val deliveryAddress: ChangeOrderOption,
    val location: ChangeOrderOption,
    val isPickup: Boolean,
    val pickupMethodType: ChangeOrderOption,
    val isOrderFromTable: Boolean,
    val dateTime: ChangeOrderOption,
    val tableNumber: ChangeOrderOption,
    val changeOrderHeader: Int = R.string.edit_order_header_text,
    val changeOrderSubHeader: Int = R.string.edit_order_subtext,
)
