// Stand-in for Stripe's card-brand icon view (payments-core) as the first commit names it: the brands a card number
// may belong to ([possibleBrands]), its state flow ([d]: the brand chosen among them), the popup offering the
// choice ([c]) and [c] (the icon redrawn for the state).
package com.stripe.android.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ListPopupWindow
import kotlinx.coroutines.flow.MutableStateFlow

/** The card-brand icon, with the choice among co-branded brands. */
open class CardBrandView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {
    /** The brands the typed number may belong to. */
    var possibleBrands: List<String> = emptyList()

    /** The view's state. */
    @JvmField val d = MutableStateFlow(State())

    /** The popup offering [possibleBrands]. */
    @JvmField val c = ListPopupWindow(context)

    /** Shows the state's brand; nothing is drawn here. */
    fun c() {
        contentDescription = d.value.cardBrandChoice ?: d.value.brand
    }

    /** The detected [brand] and the one the user chose. */
    data class State(val brand: String? = null, val cardBrandChoice: String? = null) {
        fun b(cardBrandChoice: String?) = copy(cardBrandChoice = cardBrandChoice)
    }
}
