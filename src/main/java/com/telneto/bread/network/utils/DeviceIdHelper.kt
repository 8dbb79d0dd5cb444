/*
 * Keeps the installation id for the whole app. It starts fetching the id as soon as the singleton
 * is built. It also records the id as a Crashlytics custom key and lets callers wait for it
 * through invoke.
 */
package com.telneto.bread.network.utils

import android.content.Context
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class DeviceIdHelper @Inject constructor(
    private val context: Context,
    private val crashlyticsHelper: CrashlyticsHelper
) {
    /**
     * Stays null until a fetch succeeds. After a failed lookup it is null again.
     */
    var deviceId: String? = null

    init {
        fetch()
    }

    private fun fetch(callback: () -> Unit = {}) {
        AppInstanceUtil.retrieveId(
            context
        ) { deviceId -> onDeviceIdFetched(callback, deviceId) }
    }

    private fun onDeviceIdFetched(callback: () -> Unit, deviceId: String?) {
        this.deviceId = deviceId
        // A failed lookup is recorded as an empty string, because the custom key needs a non-null
        // value.
        crashlyticsHelper.setString(CrashlyticsHelper.DEVICE_ID, deviceId ?: "")
        callback()
    }

    /**
     * When no id is known, invoke starts a new fetch and runs the callback once it finishes,
     * whether it succeeds or fails. Otherwise the callback runs immediately.
     */
    operator fun invoke(callback: () -> Unit) {
        if (deviceId == null) {
            fetch(callback)
        } else {
            callback()
        }
    }


}
