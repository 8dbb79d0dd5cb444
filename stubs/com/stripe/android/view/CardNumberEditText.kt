// Stand-in for Stripe's card number field (payments-core) as the first commit names it: a StripeEditText whose
// companion the compiled code takes as [F].
package com.stripe.android.view

import android.content.Context
import android.util.AttributeSet

/** The card number field. */
open class CardNumberEditText @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    StripeEditText(context, attrs) {
    /** Whether the card-brand choice is offered (set from the widget's view model). */
    @JvmField
    var brandChoiceEligible: Boolean = false

    /** Runs when a whole card number has been typed. */
    @JvmField
    var B: () -> Unit = {}

    companion object {
        val F: Companion get() = this
    }
}

/** The country picker field. */
open class CountryTextInputLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    com.google.android.material.textfield.TextInputLayout(context, attrs) {
    companion object {
        val g: Companion get() = this
    }
}

/** A BSB's bank under its shrunk name: [b] is the bank's name, shown under the BSB field; [a] the BSB it was found by. */
class f_2(@JvmField val b: String?, @JvmField val a: String? = null)
