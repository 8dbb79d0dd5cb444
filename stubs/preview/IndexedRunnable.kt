// Stand-in for CameraX's camera-control jobs under the name the first commit uses (preview.IndexedRunnable): kind 4
// waits for the screen flash to be applied (no screen-flash UI here: done at once), kind 5 starts focus and
// metering (no camera is open: the request fails).
package preview

import androidx.concurrent.futures.h_2

/** One camera-control job on [target]; [kind] selects it, [first] and [second] are its arguments. */
class IndexedRunnable(
    private val target: Any?,
    private val kind: Int,
    private val first: Any?,
    private val second: Any?,
) : Runnable {
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        when (kind) {
            4 -> (second as h_2.a_2<Any?>).b(null)
            5 -> (first as h_2.a_2<Any?>).setException(IllegalStateException("Camera is not active."))
        }
    }
}
