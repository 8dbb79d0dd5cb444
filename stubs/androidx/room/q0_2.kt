// Stand-in for the work runtime's serial executor (shrunk androidx.room.q0_2): runs its tasks one at a time,
// in the order given, on the executor it wraps.
package androidx.room

import java.util.ArrayDeque
import java.util.concurrent.Executor

/** Hands tasks to [executor] one after another. */
open class q0_2(private val executor: Executor) : Executor {
    private val tasks = ArrayDeque<Runnable>()
    private var active: Runnable? = null

    @Synchronized
    override fun execute(command: Runnable) {
        tasks.add(Runnable { try { command.run() } finally { next() } })
        if (active == null) next()
    }

    @Synchronized
    private fun next() {
        active = tasks.poll()
        active?.let { executor.execute(it) }
    }
}
