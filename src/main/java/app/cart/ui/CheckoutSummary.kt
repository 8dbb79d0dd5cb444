/*
 * Holds the cart's checkout summary row: charge lines, disclaimers, promo-code and checkout
 * actions, and optional subscriber pricing, points and savings data. Summary implements CartRow so
 * it can sit in the cart's row list, and CheckoutSummary names the same type.
 */
package app.cart.ui

import app.cart2.UpsellCardClickAction
import app.cart.ui.Charge as SpannableForImmutableList
import com.telneto.bread.common.extensions.StringResource
import com.telneto.bread.order.model.PotentialPointsData

/**
 * showSummary defaults to true, while subscriberPricingData, potentialPointsData and
 * totalAmountSaved are nullable and have no default, so callers must pass them.
 */
data class Summary(
    val charges: List<SpannableForImmutableList>,
    val disclaimers: List<StringResource>,
    val checkoutButtonText: StringResource,
    val addOrRemovePromoCodeLabel: StringResource,
    val addOrRemovePromoCode: UpsellCardClickAction,
    val savingsIcon: Int,
    val checkout: UpsellCardClickAction,
    val showSummary: Boolean = true,
    val subscriberPricingData: SubscriberPricingData?,
    val potentialPointsData: PotentialPointsData?,
    val isCheckoutButtonEnabled: Boolean,
    val totalAmountSaved: StringResource?
) : CartRow

/** The summary under the name the cart screen and its mapper use. */
typealias CheckoutSummary = Summary
