/*
 * Groups the inputs of a contactless dine-in confirmation into one value with a default for every
 * field, so callers set only what differs; ASAP starts enabled and both tap callbacks start as
 * no-ops.
 */
package com.telneto.bread.features.confirmcafe.composables

import androidx.compose.runtime.n2_2
import com.telneto.bread.common.models.Prop65Disclaimer
import com.telneto.bread.common.utils.ImageLoader
import composehelpers.ComposeHelpers

data class ContactlessDineInData(
    val showProp65: Boolean = false,
    val asap: FulfillmentTimeType = FulfillmentTimeType.ASAP,
    val asapEnabled: n2_2<Boolean> = ComposeHelpers.stateOf(true),
    val tapLargeOrderDisclaimer: () -> Unit = { },
    val tapProp65Disclaimer: () -> Unit = { },
    val prop65Disclaimer: Prop65Disclaimer? = null,
    val leadTimes: List<String> = emptyList(),
    val dineIn: PickupMethod = PickupMethod.DINE_IN,
    val imageLoader: ImageLoader = ImageLoader()
)
