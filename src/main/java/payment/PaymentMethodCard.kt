/*
 * A titled group of payment options with an optional description and a type that defaults to
 * credit cards.
 */
package payment

import androidx.annotation.StringRes

data class PaymentMethodCard(
    @param:StringRes val title: Int,
    val paymentMethods: List<PaymentOption>,
    val description: String? = null,
    val type: PaymentMethodType = PaymentMethodType.Credit_Cards
)
