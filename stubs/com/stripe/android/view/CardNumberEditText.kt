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

/** The country picker field: [f] lists the countries, [f] (country code) selects one. */
open class CountryTextInputLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    com.google.android.material.textfield.TextInputLayout(context, attrs) {
    @JvmField val f = Countries()

    /** The selected country's code. */
    var selectedCountryCode: String? = null

    /** Selects the country [code]. */
    fun f(code: String) {
        selectedCountryCode = code
        editText?.setText(java.util.Locale("", code).displayCountry)
    }

    /** The countries offered, by position: each one's code is [Country.a]. */
    class Countries {
        private val codes = java.util.Locale.getISOCountries().toList()
        fun c(position: Int) = Country(codes[position])
    }

    /** A country by its code [a]. */
    class Country(@JvmField val a: String)

    companion object {
        val g: Companion get() = this
    }
}

/** A BSB's bank under its shrunk name: [b] is the bank's name, shown under the BSB field; [a] the BSB it was found by. */
class f_2(@JvmField val b: String?, @JvmField val a: String? = null)
