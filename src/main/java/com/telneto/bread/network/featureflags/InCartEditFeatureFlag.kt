/*
 * Holds one boolean setting that defaults to false when omitted.
 */
package com.telneto.bread.network.featureflags

import androidx.annotation.Keep

@Keep
data class InCartEditFeatureFlag(
    val editInCartEnabled: Boolean = false
)
