package com.telneto.bread.ui.types

/** How a pick-up order is handed over: inside the café, at the curb or at the drive-thru. */
enum class PickUpMethod {
    IN_CAFE,
    CURBSIDE,
    DRIVE_THRU,
}
