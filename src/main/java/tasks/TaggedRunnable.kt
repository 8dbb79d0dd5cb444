package tasks

import com.telneto.bread.common.managers.radar.RadarManager
import com.telneto.bread.common.models.geofence.GeofenceEvent
import com.telneto.bread.network.utils.RequestTagKeys
import listeners.ResultListener
import logging.Logger

/**
 * A runnable whose [kind] tells its job. Kind 21 hands the fetched value [argument] to the listener [target].
 * Kind 22 sends the geofence event [argument] to PEG through the radar manager [target]'s service; a failure is
 * logged.
 */
class TaggedRunnable(private val kind: Int, private val target: Any?, private val argument: Any?) : Runnable {
    override fun run() {
        when (kind) {
            21 -> (target as ResultListener).onResult(argument)
            22 -> try {
                (target as RadarManager).pegService.trackGeofenceEvent(argument as GeofenceEvent, RequestTagKeys.SendRequestIdFlag(true)).execute()
            } catch (e: Exception) {
                Logger.e(e)
            }
            else -> Unit
        }
    }
}
