/*
 * Holds one offer's content as a single item, which can be Java-serialized. Every field of the
 * nested item may be null except the path and activate-by date.
 */
package com.telneto.bread.common.models

import androidx.annotation.Keep
import java.io.Serializable

/**
 * Keeps this class from being removed or renamed when the code is shrunk.
 */
@Keep
data class OfferContent(
    val item: ContentItem
) : Serializable {
    /**
     * Must also be Serializable, because serializing OfferContent also serializes its item field.
     */
    data class ContentItem(
        val campaignId: String?,
        val image: Image?,
        val discountCode: Long?,
        val badgeText: String?,
        val includeRewardsImage: Boolean?,
        val imageAltText: String?,
        val displayDetailsShort: String?,
        val displayDetailsLong: String?,
        val fullTermsTextLink: String?,
        val fullTermsLink: String?,
        val expiryDate: String?,
        val highlightedSubCopySingular: String?,
        val highlightedSubcopyPlural: String?,
        val trailingSubCopy: String?,
        val ctaDestination: String?,
        val subcategoryId: Long?,
        val categoryId: Long?,
        val badgeTextColor: String?,
        val badgeBackgroundColor: String?,
        val _path: String,
        val activateByDate: String
    ) : Serializable
}
