/*
 * Holds what one offer card displays: badge text and colors, title, expiration, condition text,
 * redeemed flag, image, and the texts and click handlers of two calls to action.
 */
package com.telneto.bread.features.cart.rewards

import com.telneto.bread.common.composables.layout.AsyncImageData
import com.telneto.bread.common.extensions.StringResource
import com.telneto.bread.features.cart.bakeryUpsellDrawer.DispatchingLambda

/**
 * Colors stay raw strings here; the secondary click goes through a DispatchingLambda, the main one
 * is a plain no-argument function.
 */
data class OfferCardState(
    val badgeText: String?,
    val badgeTextColor: String?,
    val badgeBackgroundColor: String?,
    val title: StringResource,
    val expirationDate: StringResource?,
    val conditionText: String?,
    val conditionTextTrailingText: String?,
    val isRedeemed: Boolean,
    val onSecondaryCtaClick: DispatchingLambda,
    val onMainCtaClick: () -> Unit,
    val ctaText: StringResource?,
    val ctaContentDescription: StringResource?,
    val secondaryCtaText: String?,
    val image: AsyncImageData?,
)
