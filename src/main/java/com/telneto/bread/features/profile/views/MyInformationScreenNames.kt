package com.telneto.bread.features.profile.views

import com.telneto.bread.common.models.MyInformationFlowType

/**
 * The analytics screen name of the my-information edit screen open for this flow (the edit
 * screen's screen-tracking override).
 */
fun MyInformationFlowType.screenName(): String =
    when (this) {
        MyInformationFlowType.NAME -> "My Information - Name"
        MyInformationFlowType.EMAIL -> "My Information - Email"
        MyInformationFlowType.PASSWORD -> "My Information - Password"
        MyInformationFlowType.BIRTHDAY -> "My Information - Birthday"
        MyInformationFlowType.PHONE -> "My Information - Add Phone Number"
        MyInformationFlowType.UPDATE_PHONE -> "My Information - Phone Number"
        else -> "My Information"
    }
