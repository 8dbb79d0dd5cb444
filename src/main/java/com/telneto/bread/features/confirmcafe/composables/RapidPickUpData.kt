package com.telneto.bread.features.confirmcafe.composables

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

import com.telneto.bread.common.models.DriveThruPickupType
import com.telneto.bread.common.models.Prop65Disclaimer
import com.telneto.bread.common.utils.ImageLoader

/**
 * Data class for the parameters required to display the Order Fulfillment pick up options in
 * RapidPickUp
 */
data class RapidPickUpData(
    val showProp65: Boolean = false,
    val asap: FulfillmentTimeType = FulfillmentTimeType.ASAP,
    val asapEnabled: MutableState<Boolean> = mutableStateOf(true),
    val later: FulfillmentTimeType = FulfillmentTimeType.LATER,
    val selectFulfillmentTimeType: (FulfillmentTimeType) -> Unit = { },
    val tapLargeOrderDisclaimer: () -> Unit = { },
    val tapProp65Disclaimer: () -> Unit = { },
    val leadTimes: List<Any> = listOf(),
    val inCafe: PickupMethod = PickupMethod.IN_CAFE,
    val curbside: PickupMethod = PickupMethod.CURBSIDE,
    val curbsideEnabled: MutableState<Boolean> = mutableStateOf(true),
    val driveThru: PickupMethod = PickupMethod.DRIVETHRU,
    val showDineIn: Boolean = true,
    val showInCafe: Boolean = true,
    val showCurbside: Boolean = true,
    val showDriveThru: Boolean = true,
    val selectPickUpMethod: (PickupMethod) -> Unit = {  },
    val driveThruPickupType: DriveThruPickupType = DriveThruPickupType.NONE,
    val prop65Disclaimer: Prop65Disclaimer? = null,
    val cafeName: String = "",
    val cafeAddress: String = "",
    val cafePhone: String = "",
    val cafeHours: String = "",
    val imageLoader: ImageLoader = ImageLoader()
)
