/*
 * Wraps one boolean setting whose constructor default is false.
 */
package com.telneto.bread.network.featureflags.types

import androidx.annotation.Keep

@Keep
class BakeryUpsellCarouselFeatureFlag(
    val isMIASDCartCrossSellEnabled: Boolean = false
)
