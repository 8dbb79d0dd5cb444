/*
 * Carries two lists of location name strings, each empty by default rather than null.
 */
package com.telneto.bread.network.featureflags.types

import androidx.annotation.Keep

@Keep
data class Android(
    val addToCartUpsellLocationNames: List<String> = listOf(),
    val recommendationLocationNames: List<String> = listOf(),
)
