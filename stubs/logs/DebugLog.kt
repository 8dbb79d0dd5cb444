// Stand-in for the animation library's debug log under the name the code imports: trace marks a step (no
// tracing here), warn logs a warning.
package logs

import android.util.Log

object DebugLog {
    @JvmStatic
    fun trace() {}

    @JvmStatic
    fun warn(message: String) {
        Log.w("DebugLog", message)
    }
}
