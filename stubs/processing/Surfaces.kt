// Stand-in for CameraX's processing surfaces and its processing jobs under the names the first commit uses:
// PendingSurface keeps the completer of its provided-surface future, OutputSurface the completer of its close
// future; ProcessingRunnable kind 29 removes a result listener from its camera control, kind 22 finishes a session
// configuration update.
package processing

import androidx.concurrent.futures.h_2
import camera.CaptureControl
import camera.ResultListener

/** A surface that is provided later; [completer] completes its future. */
class PendingSurface {
    @JvmField var completer: h_2.a_2<Any?>? = null
}

/** A processing output surface; [closeCompleter] completes its close future. */
class OutputSurface {
    @JvmField var closeCompleter: h_2.a_2<Any?>? = null
}

/** A job on a camera control; [kind] selects it. */
class ProcessingRunnable(private val kind: Int, private val control: CaptureControl, private val argument: Any?) : Runnable {
    override fun run() {
        when (kind) {
            29 -> control.removeResultListener(argument as ResultListener)
            22 -> {
                @Suppress("UNCHECKED_CAST")
                (argument as h_2.a_2<Any?>).b(null)
            }
        }
    }
}
