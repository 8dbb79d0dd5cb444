/*
 * Rewards screen footer call to action, with a nullable action, URLs and label texts, plus two
 * action-name constants.
 */
package com.telneto.bread.common.models.points

data class RewardsScreenFooter(
    val action: String?,
    val actionUrl: String?,
    val ctaText: String?,
    val ctaTextADA: String?,
    val webActionUrl: String?,

    ) {
    companion object {
        const val MISSED_A_VISIT = "MissedAVisit"
        const val HOW_IT_WORKS = "HowItWorks"
    }
}
