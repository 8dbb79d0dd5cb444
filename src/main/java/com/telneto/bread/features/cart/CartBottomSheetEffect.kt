package com.telneto.bread.features.cart

import androidx.compose.material.ModalBottomSheetState
import com.telneto.bread.com.telneto.bread.features.checkout.CheckoutDrawerState

/**
 * Runs the checkout actions when the sheet state check passes; the payments drawer callback is
 * skipped if either step is null, and the submit button's drawer-open callback always follows it.
 */
class CartBottomSheetEffect(
    private val bottomSheetState: ModalBottomSheetState,
    private val checkoutDrawerState: CheckoutDrawerState,
) {
    suspend operator fun invoke() {
        if (bottomSheetState.d()) {
            checkoutDrawerState.paymentsRowState?.onDrawerOpen?.invoke()
            checkoutDrawerState.orderSubmitButtonState.onDrawerOpen()
        }
    }
}
