// Stand-in for CameraX camera2 capture-session pieces under the names the first commit uses (package core):
// CaptureSessionBase (a synchronized capture session), CaptureSessionHandle (a session being opened: prepare, then
// its start future) and ScreenFlashController (the screen flash's control, timed on its executor). No camera is
// opened here: a session starts at once.
package core

import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService

/** A capture session. */
open class CaptureSessionBase

/** A session being opened. */
open class CaptureSessionHandle : CaptureSessionBase() {
    @JvmField var prepared = false

    fun prepare() {
        prepared = true
    }

    /** Completes once the session started (at once: there is no camera). */
    fun startFuture(): ListenableFuture<Any?> = Futures.immediateFuture(null)
}

/** The screen flash's control; [executor] times its waits. */
open class ScreenFlashController(
    @JvmField val executor: ScheduledExecutorService =
        Executors.newSingleThreadScheduledExecutor { Thread(it, "ScreenFlash").apply { isDaemon = true } },
)
