/*
 * Holds one promotional content card's fields, with an optional reference to the underlying Braze
 * Card, and is the source model the cart reward mapping reads. Its isRedeeming Compose state is
 * declared in the class body, so it stays outside the data class's generated equals, copy and
 * toString, and every copy starts with it false.
 */
package com.telneto.bread.com.telneto.bread.features

import android.net.Uri
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.braze.models.cards.Card
import com.telneto.bread.R
import com.telneto.bread.common.composables.layout.AsyncImageData

data class LtoContentCardBraze(
    val categoryCardImageData: AsyncImageData,
    val carouselIconImageData: AsyncImageData,
    val adaText: String,
    val messageId: String,
    val promoCode: String,
    val parentCode: String,
    val infoCopyBody: String,
    val priorityOrder: Int?,
    val eligiblePagesSet: List<String>,
    val attemptToAutoApply: Boolean,
    val promoCodeStartDate: String,
    val categoryCardCtaName: String,
    val carouselCopyHeadline: String,
    val carouselIconImageKey: String,
    val categoryCardCopyBody: String,
    val categoryCardImageKey: String,
    val eligibleMenuCategories: List<String>,
    val promoCodeExpirationDate: String,
    val categoryCardCopyHeadline: String,
    val categoryCardRedeemedStateCtaCopy: String,
    val contentCard: Card?,
    val highlightedSubcopy: String?,
    val trailingSubcopy: String?,
    val detailsCopy: String?,
    val detailsSubcopy: String?,
    val badgeText: String?,
    val badgeTextColor: String?,
    val badgeBackgroundColor: String?,
    val fullTermsLink: String?,
) {
    /** Set while the card's offer code is being redeemed from its call to action. */
    val isRedeeming: MutableState<Boolean> = mutableStateOf(false)

    /**
     * Builds a placeholder card with empty strings, empty lists and null optionals; only the
     * carousel icon gets a default drawable, R.drawable.ico_rewards_default.
     */
    constructor() : this(
        AsyncImageData(Uri.EMPTY, ""),
        AsyncImageData(Uri.EMPTY, "", R.drawable.ico_rewards_default),
        "",
        "",
        "",
        "",
        "",
        null,
        emptyList(),
        false,
        "",
        "",
        "",
        "",
        "",
        "",
        emptyList(),
        "",
        "",
        "",
        null,
        null,
        null,
        null,
        null,
        null,
        null,
        null,
        null,
    )
}
