// Stand-in for Stripe card scan's result listener under its shrunk name (scanui.f_2): hands each result it is
// given (whether a card was found, or the failure) on to [onResult]; l_2 = the scan screen's start, run in its scope.
package com.stripe.android.stripecardscan.scanui

/** A card-scan result listener. */
open class f_2(private val onResult: (Any?) -> Unit) : (Any?) -> Unit {
    /**
     * The card scan screen's own listener of [kind]: 1 hears a card found, 2 a camera error; either ends the
     * screen, with the result "canceled" (the scan hands no card on).
     */
    constructor(activity: com.stripe.android.stripecardscan.cardscan.CardScanActivity, kind: Int) : this({
        activity.setResult(android.app.Activity.RESULT_CANCELED)
        activity.finish()
    })

    override fun invoke(result: Any?) = onResult(result)
}
