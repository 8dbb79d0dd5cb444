/*
 * Immutable state for the place-order area. Every field has a default, so OrderSubmitButtonState()
 * is a disabled, idle button with no text, no zip or CVV rows and no-op callbacks.
 */
package com.telneto.bread.com.telneto.bread.features.checkout

import androidx.compose.ui.text.AnnotatedString as PriceText

data class OrderSubmitButtonState(
    val placeOrderText: PriceText? = null,
    val isPlaceOrderButtonEnabled: Boolean = false,
    val onPlaceOrderButtonClick: (Any?) -> Unit = {},
    val onGooglePayButtonClick: () -> Unit = {},
    val onDrawerOpen: () -> Unit = {},
    val zipCodeState: ZipCodeState? = null,
    val cvvRowState: CvvErrorState? = null,
    val isProcessingOrder: Boolean = false,
    val onRefresh: () -> Unit = {},
)
