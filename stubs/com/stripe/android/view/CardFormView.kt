// Stand-in for Stripe's card form: the country chosen, and the postal code field shown for countries that use one.
package com.stripe.android.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.google.android.material.textfield.TextInputLayout
import country.RegionCode

/** A card form; [e] holds the postal code field [g]. */
open class CardFormView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {
    @JvmField
    val g: PostalCodeEditText = PostalCodeEditText(context)

    @JvmField
    val e: TextInputLayout = TextInputLayout(context).also { it.addView(g) }

    /** The connected account the card is collected for; null for the platform itself. */
    @JvmField
    var n: String? = null

    /** The country chosen, null until one is. */
    var region: RegionCode? = null
        private set

    init {
        orientation = VERTICAL
        addView(e)
    }

    /** Chooses [region] as the card's country. */
    fun c(region: RegionCode) {
        this.region = region
    }
}
