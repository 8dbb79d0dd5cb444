package com.telneto.bread.feature__subscriptions.composables.annualPlanComposables

/** A promo-code row action (add, remove or change) with its label, icon and test tag. */
data class PromoCodeAction(
    val textResId: Int,
    val onActionTapped: () -> Unit,
    val tag: String,
    val imgResId: Int
) {
    /** The subscription drawer's form: the icon's content description is the test tag. */
    constructor(stringId: Int, callback: () -> Unit, iconId: Int, iconContentDescription: String) :
        this(stringId, callback, iconContentDescription, iconId)
}
