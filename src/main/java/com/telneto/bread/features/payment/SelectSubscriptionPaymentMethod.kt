/*
 * Wraps one PaymentCard as a PaymentAction; as a data class, two instances are equal when their
 * cards are equal.
 */
package com.telneto.bread.features.payment

import com.telneto.bread.common.models.PaymentCard

data class SelectSubscriptionPaymentMethod(val paymentCard: PaymentCard) : PaymentAction
