package com.telneto.bread.com.telneto.bread.features.checkout

import app.cart.ui.Charge as Charge2
import com.telneto.bread.common.extensions.StringResource as Disclaimer
import com.telneto.bread.features.cart.CheckoutNavigationEvent
import com.telneto.bread.features.cart.ConsumableEvent

/**
 * Only orderSubmitButtonState and orderSummaryCharges must be given. Row states may be null, and
 * disclaimers default to empty. [showCvvModal] asks the cart to show the CVV prompt; [navigationEvent]
 * is where the cart goes next (CollectCartFlowLambda acts on each once).
 */
data class CheckoutDrawerState(
  val paymentsRowState: PaymentsRowState? = null,
  val contactsRowState: ContactsData? = null,
  val instructionsRowState: InstructionsRowState? = null,
  val tippingRowState: CheckoutItemCallbacks? = null,
  val disclaimers: List<Disclaimer> = emptyList(),
  val orderSubmitButtonState: OrderSubmitButtonState,
  val trackCheckoutDrawerView: () -> Unit = {},
  val orderSummaryCharges: List<Charge2>,
  val showCvvModal: Boolean = false,
  val navigationEvent: ConsumableEvent<CheckoutNavigationEvent>? = null,
)
