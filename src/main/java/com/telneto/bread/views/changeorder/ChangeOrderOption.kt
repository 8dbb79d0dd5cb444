package com.telneto.bread.views.changeorder

import com.telneto.bread.R
import com.telneto.bread.common.extensions.StringResource

/**
 * The rows of the change-order screen. Each row has a fixed title; the screen sets the current
 * choice as its subtitle (and, for addresses, a location line) each time it builds its state.
 */
enum class ChangeOrderOption(val title: StringResource) {
    ORDER_TYPE(StringResource(R.string.change_order_order_type)),
    DELIVERY_ADDRESS(StringResource(R.string.change_order_delivery_address)),
    LOCATION(StringResource(R.string.change_order_location)),
    PICKUP_METHOD(StringResource(R.string.change_order_pickup_method)),
    DATE_N_TIME(StringResource(R.string.change_order_date_and_time)),
    TABLE_NUMBER(StringResource(R.string.change_order_table_number));

    private var currentSubText: StringResource? = null
    private var currentLocationSubText: StringResource? = null

    val subText: StringResource? get() = currentSubText
    /** The caret every row shows at its end. */
    val rightCaret: Int get() = R.drawable.right_caret
    val locationSubText: StringResource? get() = currentLocationSubText

    fun setSubText(subText: StringResource?): ChangeOrderOption {
        currentSubText = subText
        return this
    }

    fun setLocationSubText(locationSubText: StringResource?): ChangeOrderOption {
        currentLocationSubText = locationSubText
        return this
    }
}
