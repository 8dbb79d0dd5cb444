package com.telneto.bread.views

import com.telneto.bread.common.utils.EventBusProvider
import events.OrderPlacedEvent

/** Runs later for the checkout sheet, by [kind]: 1 opens the placed order's screen. */
class DelayedRunnable(private val fragment: CheckoutBottomSheetFragment, private val kind: Int) : Runnable {
    override fun run() {
        if (kind == 1) {
            fragment.processingDialog.dismiss()
            fragment.openOrderScreen()
            EventBusProvider.getInstance().post(OrderPlacedEvent())
        }
    }
}
