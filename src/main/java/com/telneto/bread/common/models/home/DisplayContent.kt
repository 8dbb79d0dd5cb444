/*
 * Holds one onboarding card's header and body, both defaulting to empty strings.
 */
package com.telneto.bread.common.models.home

data class DisplayContent(
    val header: String = "",
    val body: String = ""
)
