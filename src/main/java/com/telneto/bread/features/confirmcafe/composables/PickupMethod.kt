package com.telneto.bread.features.confirmcafe.composables

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.Color
import com.telneto.bread.R
import com.telneto.bread.common.extensions.StringResource
import com.telneto.bread.common.models.OrderType

/**
 * How a rapid pick-up order is handed over, with the order type it stands for. Each entry holds
 * its row's selection and the texts set from the cafe's hours (curbside minimum, next opening).
 */
enum class PickupMethod(val orderType: OrderType, val selectedIcon: Int, val titleData: StringResource) {
    IN_CAFE(OrderType.RPU, R.drawable.cafe_icon, StringResource(R.string.in_cafe_method_title)),
    CURBSIDE(OrderType.CURBSIDE, R.drawable.curbside_pickup, StringResource(R.string.curbside_pickup)),
    DRIVETHRU(OrderType.DRIVE_THRU, R.drawable.cafe_icon, StringResource(R.string.drive_thru_method_title)),
    MOBILE_DRIVETHRU(OrderType.DRIVE_THRU, R.drawable.cafe_icon, StringResource(R.string.mobile_drive_thru)),
    DINE_IN(OrderType.DINEIN, R.drawable.cafe_icon, StringResource(R.string.dine_in)),
    NONE(OrderType.NONE, R.drawable.empty, StringResource(R.string.empty));

    val selected: MutableState<Boolean> = mutableStateOf(false)

    val titleTextColorId: Color get() = Color.Black

    val subTextColorId: Color get() = Color.Gray

    var unavailableSubText: String = ""
        private set

    var curbsideMinText: String = ""
        private set

    fun setUnavailableSubText(text: String): PickupMethod {
        unavailableSubText = text
        return this
    }

    fun setCurbsideMinText(text: String): PickupMethod {
        curbsideMinText = text
        return this
    }
}
