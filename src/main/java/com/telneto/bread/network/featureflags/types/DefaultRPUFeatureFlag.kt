/*
 * Wraps one boolean setting that defaults to false.
 */
package com.telneto.bread.network.featureflags.types

import androidx.annotation.Keep

@Keep
class DefaultRPUFeatureFlag(
    val isDefaultRPUEnabled: Boolean = false,
)
