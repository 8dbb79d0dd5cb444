package com.telneto.bread.features.startorder

import com.telneto.bread.R
import com.telneto.bread.common.models.OrderType

/**
 * The order types the start-order screen offers, one row each: the order type a tap chooses (none
 * for catering, which the app doesn't order), its test id, icon, title, the subtitle a row shows
 * while it can't be chosen, and the caret at its end.
 */
enum class StartOrderOption(
    val orderType: OrderType?,
    val id: String,
    val icon: Int,
    val titleText: Int,
    private val unavailableSubText: Int?,
    val thirdSubTitleText: Int? = null,
    val rightCaret: Int = R.drawable.right_caret
) {
    PICK_UP(OrderType.RPU, "start_order_pick_up", R.drawable.curbside_pickup, R.string.rapid_pickup, null),
    DELIVERY(OrderType.DELIVERY, "start_order_delivery", R.drawable.delivery_notification_icon, R.string.delivery, R.string.not_available_delivery),
    DINE_IN(OrderType.DINEIN, "start_order_dine_in", R.drawable.contactless_dine_in, R.string.dine_in, R.string.not_available_at_this_cafe),
    CATERING(null, "start_order_catering", R.drawable.rpu_bag_icon, R.string.start_order_catering, null);

    /** The subtitle of the row: none while it can be chosen, else why it can't. */
    fun getSubTextId(selected: Boolean): Int? = if (selected) null else unavailableSubText
}
