package com.telneto.bread.common.models

/**
 * Holds the customer's subscriptions and payment cards.
 * Credit cards are returned with the default card first.
 */
object Subscriptions {

  var subscriptions: List<Subscription>? = null
  /**
   * Every read sorts afresh; the stable sort keeps the other cards' stored order.
   */
  var creditCards: List<PaymentCard> = listOf<PaymentCard>()
    get() = field.sortedByDescending { it.isDefault() }
}
