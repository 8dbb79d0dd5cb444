package com.telneto.bread.feature__subscriptions.subscriptionDrawers

/** The drawer payment state's tip row, rebuilt after each repricing. */
data class PaymentHelper(val pourTip: TipItem?)
