/*
 * Holds one feature flag value, which is false unless set.
 */
package com.telneto.bread.network.featureflags.types

import androidx.annotation.Keep

@Keep
data class MenuUscCategoryFeatureFlag (
    val isMenuUscCategoryEnabled: Boolean = false
)
