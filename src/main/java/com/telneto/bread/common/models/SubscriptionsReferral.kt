/*
 * Immutable value types whose properties are all nullable without defaults, so construction must
 * pass every one, null included.
 */
package com.telneto.bread.common.models

data class SubscriptionsReferral(
    val card: Card?,
    val appliedReferralMessageText: String?,
    val referralNoLongerApplicableText: String?
) {
    /**
     * Card bundles image, color, terms and sharing strings.
     */
    data class Card(
        val imgKey: String?,
        val imgAda: String?,
        val bgColor: String?,
        val termsAndConditionsText: String?,
        val termsAndConditionsTextColor: String?,
        val termsAndConditionsBackgroundColor: String?,
        val shareableCopy: String?,
        val baseShareableUrl: String?
    )
}
