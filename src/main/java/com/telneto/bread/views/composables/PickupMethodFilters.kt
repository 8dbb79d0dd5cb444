package com.telneto.bread.views.composables

import com.telneto.bread.features.confirmcafe.composables.PickupMethod
import filter.FilterType

/** The pick-up method a cafe search filter of [type] stands for. */
fun pickupMethodFor(type: FilterType): PickupMethod = when (type) {
    FilterType.IN_CAFE -> PickupMethod.IN_CAFE
    FilterType.CURBSIDE -> PickupMethod.CURBSIDE
    FilterType.DRIVE_THRU -> PickupMethod.DRIVETHRU
}
