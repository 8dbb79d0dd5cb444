/*
 * Wraps a cafe's delivery properties and tells whether DoorDash is the delivery provider.
 */
package com.telneto.bread.common.models

import androidx.annotation.Keep
import app.location.DeliveryProvider

@Keep
data class CafeGmeData(val properties: CafeGmeProperties) {
    fun isDoordashEnabled(): Boolean {
        return properties.deliveryProvider == DeliveryProvider.DOORDASH
    }
}
