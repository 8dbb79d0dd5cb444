// Stand-in for CameraX core helpers under the first commit's names: CameraLog (Logger), OutputSurface
// (SurfaceOutput), ThreadChecks (Threads).
package cameracore

import android.os.Looper
import android.util.Log

/** CameraX's log. */
object CameraLog {
    @JvmStatic fun debug(tag: String, message: String) { Log.d(tag, message) }
    @JvmStatic fun warn(tag: String, message: String, t: Throwable?) { Log.w(tag, message, t) }
    @JvmStatic fun error(tag: String, message: String, t: Throwable?) { Log.e(tag, message, t) }
    @JvmStatic fun isLoggable(level: Int, tag: String): Boolean = Log.isLoggable(tag, level)
}

/** A surface a processor writes its output to. */
interface OutputSurface

/** Thread checks. */
object ThreadChecks {
    /** Throws unless called on the main thread. */
    @JvmStatic
    fun checkMainThread() {
        check(Looper.myLooper() == Looper.getMainLooper()) { "Not in application's main thread" }
    }
}
