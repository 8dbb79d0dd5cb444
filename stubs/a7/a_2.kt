// Stand-in for a shrunk Radar SDK callback runnable (a7.a_2); kind 25 hands a request's status and event to the
// listener the holder carries in b.
package a7

import geo.tracking.radar.model.RadarEvent
import io.radar.sdk.g_2
import io.radar.sdk.n_2

/** Delivers [status] and [event] to [holder]'s listener when run. */
class a_2(private val holder: g0.c_2, private val kind: Int, private val status: n_2, private val event: Any?) : Runnable {
    override fun run() {
        if (kind == 25) (holder.b as? g_2)?.onComplete(status, event as RadarEvent?)
    }
}
