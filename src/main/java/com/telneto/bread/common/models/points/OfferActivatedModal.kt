/*
 * Holds nullable copy, confetti animation keys and an icon key for an offer-activated modal.
 */
package com.telneto.bread.common.models.points

data class OfferActivatedModal(
    val bodyCopy: String?,
    val confettiAnimationBurst: String?,
    val confettiAnimationFalling: String?,
    val headline: String?,
    val iconKey: String?,
)
