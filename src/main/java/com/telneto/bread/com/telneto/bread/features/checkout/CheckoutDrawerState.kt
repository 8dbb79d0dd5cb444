package com.telneto.bread.com.telneto.bread.features.checkout

import app.cart.ui.Charge as Charge2
import com.telneto.bread.common.extensions.StringResource as Disclaimer

/**
 * Only orderSubmitButtonState and orderSummaryCharges must be given. Row states may be null, and
 * disclaimers default to empty.
 */
data class CheckoutDrawerState(
  val paymentsRowState: PaymentsRowState? = null,
  val contactsRowState: ContactsData? = null,
  val instructionsRowState: InstructionsRowState? = null,
  val tippingRowState: CheckoutItemCallbacks? = null,
  val disclaimers: List<Disclaimer> = emptyList(),
  val orderSubmitButtonState: OrderSubmitButtonState,
  val trackCheckoutDrawerView: () -> Unit = {},
  val orderSummaryCharges: List<Charge2>
)
