// Stand-in for androidx.work's cancellation listener under its shrunk name z_2: marks the work's [cancelled] flag so
// a task that has not yet run (or is running) sees the cancel.
package androidx.work

import java.util.concurrent.atomic.AtomicBoolean

/** Sets [cancelled] when run. */
class z_2(private val cancelled: AtomicBoolean, private val kind: Int) : Runnable {
    override fun run() = cancelled.set(true)
}
