/*
 * Carries a delivery confirmation's inputs as one value with a default for every field: the ASAP
 * and LATER time types each come with an availability state starting true, cafe hours start marked
 * available, and every callback starts as a no-op. Because copy on a data class is shallow, a
 * copied value keeps sharing the same state holders and callbacks as the original.
 */
package com.telneto.bread.features.confirmcafe.composables

import androidx.compose.runtime.n2_2
import com.telneto.bread.common.models.Prop65Disclaimer
import com.telneto.bread.common.utils.ImageLoader
import composehelpers.ComposeHelpers

data class DeliveryData(
    val showProp65: Boolean = false,
    val asap: FulfillmentTimeType = FulfillmentTimeType.ASAP,
    val asapEnabled: n2_2<Boolean> = ComposeHelpers.stateOf(true),
    val later: FulfillmentTimeType = FulfillmentTimeType.LATER,
    val laterAvailable: n2_2<Boolean> = ComposeHelpers.stateOf(true),
    val cafeHoursUnavailable: n2_2<Boolean> = ComposeHelpers.stateOf(false),
    val selectDeliveryFulfillmentTimeType: (FulfillmentTimeType) -> Unit = { },
    val tapLargeOrderDisclaimer: () -> Unit = { },
    val tapProp65Disclaimer: () -> Unit = { },
    val leadTimes: List<String> = emptyList(),
    val prop65Disclaimer: Prop65Disclaimer? = null,
    val cafeName: String = "",
    val cafeAddress: String = "",
    val cafePhone: String = "",
    val cafeHours: String = "",
    val imageLoader: ImageLoader = ImageLoader()
)
