package com.telneto.bread.com.telneto.bread.features.checkout

/** Runs once a tip was cleared (kind 0): no tip option stays selected. */
class TipOptionsCallback(private val receiver: TipOptionsViewModel, private val kind: Int) : () -> Unit {
    override fun invoke() {
        receiver.selectTipOption(-1, null)
    }
}
