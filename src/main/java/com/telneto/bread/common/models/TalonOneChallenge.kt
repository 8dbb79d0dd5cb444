/*
 * Holds a challenge record whose JSON names are mapped through Gson SerializedName annotations,
 * notably the challenge key into details and the lowercase or capitalised enum values. Nested
 * types carry the display details, image path, required item references and the status and type
 * enums. Every field is nullable, so any key may be missing from the JSON. Three helper methods
 * classify a record by its optIn flag or classification type.
 */
package com.telneto.bread.common.models

import com.google.gson.annotations.SerializedName

data class TalonOneChallenge(
    val name: String?,
    val title: String?,
    val description: String?,
    val status: Status?,
    val campaignId: Long?,
    val classificationType: ClassificationType?,
    val challengeType: Type?,
    val target: String?,
    val progress: String?,
    val unitsToTarget: String?,
    val startDate: String?,
    val endDate: String?,
    val activateByDate: String?,
    val optIn: Boolean?,
    val requiredItems: List<ChallengeItem>?,
    val requiredComboItems: List<ChallengeItem>?,
    @SerializedName("challenge")
    val details: Details?
) {

    /**
     * True only when optIn is exactly false; both true and null give false.
     */
    fun isActivated(): Boolean {
        return optIn == false
    }

    /**
     * A null classificationType gives false here, as it does in isOffer.
     */
    fun isBonusPointOffer(): Boolean {
        return classificationType == ClassificationType.BONUS_POINTS
    }

    fun isOffer(): Boolean {
        return classificationType == ClassificationType.OFFER
    }

    /**
     * Filled from the challenge key; its campaignId is a String while the outer one is a Long, and
     * activateByDate and endDate are kept apart from the outer fields.
     */
    data class Details(
        val _path: String?,
        val campaignId: String?,
        val badgeText: String?,
        val badgeTextColor: String?,
        val badgeBackgroundColor: String?,
        val image: Image?,
        val includeRewardsImage: Boolean?,
        val imageAltText: String?,
        val displayDetailsShort: String?,
        val displayDetailsLong: String?,
        val fullTermsLink: String?,
        val fullTermsLinkText: String?,
        val activateByDate: String?,
        val endDate: String?,
        val highlightedSubCopySingular: String?,
        val highlightedSubcopyPlural: String?,
        val trailingSubCopy: String?,
        val ctaDestination: String?,
        val subcategoryId: Long?,
        val categoryId: Long?,
        val defaultCta: String?,
        val defaultCtaLink: String?
    )

    data class Image(
        val _path: String?
    )

    enum class Status {
        @SerializedName("inprogress")
        IN_PROGRESS,

        @SerializedName("not_started")
        NOT_STARTED
    }

    enum class Type {
        /**
         * JSON values must match this capitalisation exactly; for example, spend in lowercase does
         * not map to SPEND.
         */
        @SerializedName("Spend")
        SPEND,

        @SerializedName("Points")
        POINTS,

        @SerializedName("Product")
        PRODUCT,

        @SerializedName("Visits")
        VISITS
    }

    data class ChallengeItem(
        val itemId: Long?,
        val itemType: String?
    )
}
