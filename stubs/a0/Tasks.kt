// Stand-in for small CameraX/work runnables under their shrunk package a0: l_2 = a cancellation hand-on (kind 7:
// cancel the future it holds; kind 18: cancel the coroutine job it holds), x_2 = a queued hit's processing result
// (f = processed, so the hit is dropped, or not, so it is retried).
package a0

import java.util.concurrent.Future

/** Cancels what it holds when run. */
class l_2(private val target: Any?, private val kind: Int) : Runnable {
    override fun run() {
        when (target) {
            is Future<*> -> target.cancel(true)
            is kotlinx.coroutines.Job -> target.cancel(null)
        }
    }
}

/** The outcome of processing one queued hit. */
open class x_2 {
    @JvmField var processed: Boolean? = null
    /** Records whether the hit is done with ([done]) or to be retried. */
    open fun f(done: Boolean) { processed = done }
}
