package com.telneto.bread.network.featureflags.types

import androidx.annotation.Keep

/**
 * @param addToCartAcquisitionEnabled whether the add-to-cart acquisition feature is enabled
 */
@Keep
data class AddToCartAcquisitionFeatureFlag (
    val addToCartAcquisitionEnabled: Boolean = false
)
