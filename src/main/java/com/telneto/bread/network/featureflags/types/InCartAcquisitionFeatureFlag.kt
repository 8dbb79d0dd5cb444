package com.telneto.bread.network.featureflags.types

import androidx.annotation.Keep

/**
 * @param inCartAcquisitionEnabled whether the in-cart acquisition feature is enabled
 */
@Keep
data class InCartAcquisitionFeatureFlag (
    val inCartAcquisitionEnabled: Boolean = false
)
