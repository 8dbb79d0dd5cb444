// Stand-in for androidx.lifecycle's LifecycleController and its DispatchQueue under the shrunk name b0_2: a
// controller lets queued work run only while its lifecycle is at least [b]; [c] is its queue (a paused, b
// finished, a() = resume and run what waits); a() = finish (the queue runs nothing more).
package androidx.lifecycle

/** Work that waits while paused. */
class DispatchQueue {
    @JvmField var a: Boolean = true
    @JvmField var b: Boolean = false
    private val queue = java.util.ArrayDeque<Runnable>()

    /** Runs [task] now, or when resumed. */
    fun enqueue(task: Runnable) {
        if (b) return
        if (a) queue.add(task) else task.run()
    }

    /** Resumes: runs what waits, in order. */
    fun a() {
        while (!a && !b) (queue.poll() ?: return).run()
    }

    /** Finishes: drops what waits. */
    fun finish() {
        b = true
        queue.clear()
    }
}

/** Runs [c]'s work only while [lifecycle] is at least [b]. */
open class b0_2(private val lifecycle: Lifecycle, @JvmField val b: Lifecycle.State, @JvmField val c: DispatchQueue) {
    /** Finishes the queue. */
    fun a() {
        c.finish()
    }
}
