// Stand-in for Stripe's payment next-action handlers: the handler type (PaymentNextActionHandler) and, under its shrunk
// name o_2, the handler for next actions the SDK does not support. Stripe's internals are not on the build; the code
// only chooses between handlers, so they carry no members.
package com.stripe.android.payments.core.authentication

import com.stripe.android.model.StripeIntent

/** Handles the next action a Stripe intent asks for. */
abstract class PaymentNextActionHandler<Actionable>

/** The handler for next actions that are not supported. */
open class o_2 : PaymentNextActionHandler<StripeIntent>()
