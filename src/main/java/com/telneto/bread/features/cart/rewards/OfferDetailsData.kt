/*
 * Carries the fields of one offer's detail view, nearly all nullable, so any of them may be
 * absent.
 */
package com.telneto.bread.features.cart.rewards

import com.telneto.bread.common.composables.layout.AsyncImageData
import com.telneto.bread.common.extensions.StringResource

/**
 * isSpendChallenge is the only non-null Boolean; isRedeemed, isChallenge and isAlreadyOptedIn may
 * be null, and progress and total are nullable Doubles with no ratio computed here.
 */
data class OfferDetailsData(
    val name: StringResource?,
    val expiration: StringResource?,
    val subcopy: String?,
    val copy: String?,
    val asyncImageData: AsyncImageData?,
    val merchFlag: String?,
    val badgeTextColor: String?,
    val badgeBgColor: String?,
    val ctaText: StringResource?,
    val url: String?,
    val urlText: StringResource?,
    val isRedeemed: Boolean?,
    val destinationId: Long?,
    val id: Long?,
    val internalId: String?,
    val progress: Double?,
    val total: Double?,
    val isSpendChallenge: Boolean,
    val progressSubtextHighlighted: String?,
    val progressSubtextSuffix: String?,
    val isChallenge: Boolean?,
    val isAlreadyOptedIn: Boolean?,
)
