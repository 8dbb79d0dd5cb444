/*
 * Holds a cafe's non-null delivery provider; @Keep keeps it from being shrunk away.
 */
package com.telneto.bread.common.models

import androidx.annotation.Keep
import app.location.DeliveryProvider

@Keep
data class CafeGmeProperties(
    val deliveryProvider: DeliveryProvider,
)
