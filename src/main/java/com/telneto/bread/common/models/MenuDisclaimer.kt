/*
 * Optional lists of disclaimer data for pdp and categoryLanding.
 */
package com.telneto.bread.common.models

data class MenuDisclaimer(
    val pdp: List<DisclaimerData>? = null,
    val categoryLanding: List<DisclaimerData>? = null,
)
