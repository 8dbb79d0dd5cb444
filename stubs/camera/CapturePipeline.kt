// Stand-in for CameraX's camera2 still-capture pipeline pieces under the names the first commit uses (package
// camera): the camera control with its result listeners, executor, metering and flash controls; the pre- and
// post-capture steps; the listener that waits for a 3A result; the callback of a submitted still capture. Called
// members only. No camera is opened here: a precapture trigger completes at once.
package camera

import androidx.concurrent.futures.h_2
import androidx.concurrent.futures.i_2
import com.google.common.util.concurrent.ListenableFuture
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executor
import java.util.concurrent.ScheduledExecutorService

/** Decides whether a capture result ends a wait; [kind] 2 takes any result. */
class ResultChecker(@JvmField val kind: Int) {
    fun check(result: Any?): Boolean = kind == 2 || result != null
}

/** Waits for the first capture result [checker] accepts; [future] completes with it. */
class ResultListener(private val checker: ResultChecker) {
    @JvmField var completer: h_2.a_2<Any?>? = null
    val future: ListenableFuture<Any?> = h_2.a(object : i_2<Any?> {
        override fun b(completer: h_2.a_2<Any?>): Any? {
            this@ResultListener.completer = completer
            return "waitFor3AResult"
        }
    })

}

/** The flash control; [reset] turns a flash set for a capture back off. */
class FlashControl {
    @JvmField var flashOn = false
    fun reset() {
        flashOn = false
    }
}

/** Runs the auto-exposure precapture on [executor]. */
class MeteringControl(@JvmField val executor: Executor) {
    /** Starts the precapture; [completer] completes when it is done. */
    fun triggerPrecapture(completer: h_2.a_2<Any?>) = executor.execute(MeteringTask(0, this, completer))

    /** The precapture itself: with no camera open it is done at once. */
    fun runPrecapture(completer: h_2.a_2<Any?>) {
        completer.b(null)
    }
}

/** A metering job run on the control's executor; [kind] 0 runs the precapture. */
class MeteringTask(private val kind: Int, private val control: MeteringControl, private val completer: h_2.a_2<Any?>) : Runnable {
    override fun run() {
        when (kind) {
            0 -> control.runPrecapture(completer)
        }
    }
}

/** The camera control: its executor, the capture-result listeners, the metering and flash controls. */
class CaptureControl(@JvmField val executor: Executor) {
    private val resultListeners = CopyOnWriteArrayList<ResultListener>()
    @JvmField val focusMeteringControl = MeteringControl(executor)
    @JvmField val flashControl = FlashControl()

    fun addResultListener(listener: ResultListener) {
        resultListeners.add(listener)
    }

    fun removeResultListener(listener: ResultListener) {
        resultListeners.remove(listener)
    }

}

/** Whether the auto-exposure mode is overridden for a precapture that has started. */
class AeModeOverride {
    @JvmField var precaptureStarted = false
}

/** The step before a still capture. */
class PreCaptureStep(@JvmField val captureControl: CaptureControl, @JvmField val aeModeOverride: AeModeOverride = AeModeOverride())

/** The step after a still capture. */
class PostCaptureStep(@JvmField val captureControl: CaptureControl)

/** A precapture that waits for a 3A result at most [timeoutNanos], timed on [scheduler]. */
class PreCaptureTask(
    @JvmField val captureControl: CaptureControl,
    @JvmField val scheduler: ScheduledExecutorService,
    @JvmField val timeoutNanos: Long,
)

/** The callback of a submitted still capture: completes [completer] with the capture's outcome. */
class StillCaptureCallback(private val completer: h_2.a_2<Any?>) {

}
