package com.telneto.bread.views

import androidx.annotation.DrawableRes
import com.telneto.bread.R

/**
 * The icons of the pick-up methods; [Type] names the drawable of each method that has its own.
 */
class PickupMethodIconView {
    enum class Type(@DrawableRes val icon: Int) {
        MOBILE_DRIVE_THRU(R.drawable.mobile_drive_thru_pickup),
    }
}
