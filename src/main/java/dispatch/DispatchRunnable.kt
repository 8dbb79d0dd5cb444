package dispatch

import app.beacons.ActionHandler
import geo.CleansedAddress
import geo.tracking.radar.model.RadarEvent
import io.radar.sdk.g_2
import io.radar.sdk.n_2

/**
 * A posted result; [kind] tells which. Kind 24 hands the geocode handler [target] the status and the
 * addresses [result]; kind 26 hands the result callback [target] the status and the event [result].
 */
class DispatchRunnable(private val target: Any?, private val kind: Int, private val status: n_2, private val result: Any?) : Runnable {
    override fun run() {
        when (kind) {
            24 -> (target as ActionHandler).onComplete(status, result as Array<CleansedAddress>?, false)
            26 -> (target as g_2).onComplete(status, result as RadarEvent?)
            else -> Unit
        }
    }
}
