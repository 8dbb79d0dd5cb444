package com.telneto.bread.com.telneto.bread.views.mypanerapoints

/**
 * The card actions of the sample points sections (`rewardSections`, kinds 0–10): each [kind] is one
 * sample card's claim tap, which does nothing outside a preview.
 */
class CardImageSpec(private val kind: Int) : () -> Unit {
    override fun invoke() = Unit
}
