// Stand-in for CameraX core helpers under the first commit's names: CameraLog (Logger), OutputSurface
// (SurfaceOutput), ThreadChecks (Threads), CameraState/CameraImpl/CameraStateCallback (the camera and its device callback).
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

/** The states a camera goes through (those the code reads). */
enum class CameraState { PENDING_OPEN, OPENING, OPENED, CLOSING, RELEASED }

/** A camera: its [state]; [tryOpen] opens it while pending, [handleOpened] finishes opening. */
open class CameraImpl {
    @JvmField var state: CameraState = CameraState.PENDING_OPEN

    /** Starts opening (no device here: it opens at once); [fromScheduledReopen] says whether a retry asked. */
    open fun tryOpen(fromScheduledReopen: Boolean) {
        if (state == CameraState.PENDING_OPEN) state = CameraState.OPENED
    }

    /** Called once the camera is open. */
    open fun handleOpened() {}
}

/** The device state callback of [cameraImpl]. */
open class CameraStateCallback(@JvmField val cameraImpl: CameraImpl)
