package com.telneto.bread.feature__subscriptions.screens.management.cancellation.confirmation

import com.telneto.bread.common.extensions.StringResource

/** One saving the cancellation drawer lists: the [amount] as shown and what it was saved on ([label]). */
data class SavingsDetails(val amount: String, val label: StringResource)

/** What a subscription has saved the customer, as the cancellation drawer lists it. */
data class CancellationSummary(val items: List<SavingsDetails>)
