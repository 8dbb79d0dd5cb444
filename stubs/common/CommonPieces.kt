// Stand-in for library pieces the first commit names in package common: ImageReaderWrapper (CameraX's image reader
// wrapper) and LifecycleDataBuilder (Adobe lifecycle's close-event data).
package common

import androidx.camera.core.impl.k1_2

/** An image reader wrapping another. */
open class ImageReaderWrapper : k1_2()

/** Builds the data of a lifecycle event. */
object LifecycleDataBuilder {
    /** The data for a session that started at [startTimestamp] and paused or closed at [pauseTimestamp]/[closeTimestamp]. */
    @JvmStatic
    fun build(startTimestamp: Long, pauseTimestamp: Long, closeTimestamp: Long, crashed: Boolean): Map<String, Any?> =
        hashMapOf(
            "starttimestampmillis" to startTimestamp,
            "pausetimestampmillis" to pauseTimestamp,
            "closetimestampmillis" to closeTimestamp,
            "crash" to crashed,
        )
}
