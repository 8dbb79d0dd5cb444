// Stand-in for Braze's device-properties log lines under the shrunk name outgoing.g_2.
package com.braze.models.outgoing

import com.braze.enums.DeviceKey

/** Log lines of Braze's device properties. */
object g_2 {
    @JvmStatic
    fun a(key: DeviceKey): String = "Device key $key"
}
