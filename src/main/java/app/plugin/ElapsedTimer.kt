/*
 * Measures elapsed uptime per event key through one shared instance; startTimes maps each key to
 * its SystemClock.uptimeMillis start value.
 */
package app.plugin

import android.os.SystemClock
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds

/**
 * A timer to collect elapsed durations for specific keys.
 */
class ElapsedTimer private constructor() : Timer {

    @JvmField
    val startTimes = LinkedHashMap<AddressSelectedEvent, Long>()

    override fun stop(key: AddressSelectedEvent): Duration? {
        // Removing the entry makes stop one-shot, so a repeated or unknown key returns null.
        startTimes.remove(key)?.let {
            return (SystemClock.uptimeMillis() - it).milliseconds
        }
        return null
    }

    companion object {
        @JvmField
        val instance = ElapsedTimer()
    }
}
