/*
 * A named list of payment cards, with a nullable flag for a low-profile header.
 */
package com.telneto.bread.common.models

class PaymentMethodGroup(
    val name: String?, val paymentMethods: List<PaymentCard>?, val isLowProfileHeader: Boolean?
)
