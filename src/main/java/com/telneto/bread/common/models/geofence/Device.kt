/*
 * Pairs a nullable registration token with a fixed device type of android.
 */
package com.telneto.bread.common.models.geofence

import androidx.annotation.Keep

@Keep
data class Device(
    private val registrationToken: String?
) {
    private val deviceType = "android"
}
