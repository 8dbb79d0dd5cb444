/*
 * Holds the skip-order-setup feature flag, defaulting to false; @Keep stops shrinking from
 * removing or renaming it.
 */
package com.telneto.bread.network.featureflags

import androidx.annotation.Keep

@Keep
data class SkipOrderSetupFeatureFlag(
    val isSkipOrderSetup: Boolean = false
)
