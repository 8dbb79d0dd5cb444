// Stand-in for Stripe card scan's result listener under its shrunk name (scanui.f_2): hands each result it is
// given (whether a card was found, or the failure) on to [onResult].
package com.stripe.android.stripecardscan.scanui

/** A card-scan result listener. */
open class f_2(private val onResult: (Any?) -> Unit) : (Any?) -> Unit {
    override fun invoke(result: Any?) = onResult(result)
}
