/*
 * Holds the inputs ActivateOfferCardComposable draws; a null date, flag or image leaves that
 * element out, and onClick handles the button press.
 */
package com.telneto.bread.features.cart.rewards

import com.telneto.bread.common.composables.layout.AsyncImageData
import com.telneto.bread.common.extensions.StringResource

data class ActivateOfferCardState(
    val title: StringResource?,
    val activateByDate: StringResource?,
    val merchFlag: String?,
    val onClick: () -> Unit,
    val asyncImageData: AsyncImageData?
)
