/*
 * Holds copy for related-product recommendations; the number shown defaults to six.
 */
package com.telneto.bread.common.models

data class PDPRelatedRecommendations(
        val headlineText: String?,
        val subText: String?,
        val recommendationActivityLocationName: String?,
        val numberOfRecommendationsToDisplay: Int = 6
)
