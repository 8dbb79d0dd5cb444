/*
 * Carries a reward's name, redeem-by text and image data, an optional info action and a required
 * single-click action.
 */
package com.telneto.bread.com.telneto.bread.views.orderconfirmation.recovery

import com.telneto.bread.common.composables.layout.AsyncImageData
import com.telneto.bread.common.extensions.StringResource

data class RewardState(
    val name: String,
    val redeemByText: StringResource,
    val imageData: AsyncImageData,
    val infoAction: (() -> Unit)?,
    val singleClick: () -> Unit
)
