/*
 * Wraps a list of PaymentCards as a PaymentAction; as a data class, instances are equal when their
 * lists are equal.
 */
package com.telneto.bread.features.payment

import com.telneto.bread.common.models.PaymentCard

data class SavePaymentMethods(
    val cards: List<PaymentCard>
) : PaymentAction
