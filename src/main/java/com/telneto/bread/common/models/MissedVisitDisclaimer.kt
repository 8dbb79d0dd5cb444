/*
 * Wraps optional missed-visit disclaimer terms, null when absent.
 */
package com.telneto.bread.common.models

data class MissedVisitDisclaimer(
    val terms: DisclaimerContent? = null
)
