// Stand-in for CameraX's executors under their shrunk package c0: p_2 = a sequential executor handing tasks, in
// order, to the executor it wraps; a_2.a = the direct executor (runs a task at once on the caller's thread).
package c0

import java.util.concurrent.Executor

/** Runs tasks one at a time, in order, on [executor]. */
open class p_2(private val executor: Executor) : Executor {
    private val tasks = java.util.ArrayDeque<Runnable>()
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

/** The executors. */
object a_2 {
    /** Runs each task at once. */
    @JvmStatic fun a(): Executor = Executor { it.run() }
}
