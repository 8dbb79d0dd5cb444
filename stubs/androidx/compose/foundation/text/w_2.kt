// Stand-in for androidx.work's operation task (shrunk into this package as w_2): runs the block inside the
// tracer's section, then publishes success (or the failure) to the state and completes the future.
package androidx.compose.foundation.text

import androidx.work.f_2
import androidx.work.l0_2

/** The task an operation schedules on its executor. */
class w_2(
    private val tracer: f_2,
    private val label: String,
    private val block: () -> Any?,
    private val state: androidx.lifecycle.a1_2,
    private val completer: androidx.concurrent.futures.h_2.a_2<Any?>,
) : Runnable {
    override fun run() {
        tracer.trace(label) {
            try {
                block()
                state.postValue(l0_2.a)
                completer.b(l0_2.a)
            } catch (t: Throwable) {
                state.postValue(l0_2(t))
                completer.setException(t)
            }
        }
    }
}
