// Stands in for WorkManager's processor (androidx.work.impl.Processor, shrunk q_2) and its worker wrapper
// (WorkerWrapper, shrunk g1_2), with the fields the first commit's foreground and completion code reads: the lock
// k, the context b, the running wrappers g (in the background) and f (in the foreground), the wake lock a held
// while any work is in the foreground, and the listeners j.
package androidx.work.impl

import android.content.Context
import android.os.PowerManager
import androidx.work.impl.model.WorkSpec

/** A running piece of work: its spec [a]. */
open class g1_2(@JvmField val a: WorkSpec)

/** Runs work and keeps the wrappers of what runs. */
open class q_2(@JvmField val b: Context) {
    @JvmField val k: Any = Any()
    @JvmField var a: PowerManager.WakeLock? = null
    @JvmField val f: HashMap<String, g1_2> = HashMap()
    @JvmField val g: HashMap<String, g1_2> = HashMap()
    @JvmField val j: ArrayList<Any?> = ArrayList()

    /** The wrapper running work [id], in the foreground or not. */
    fun c(id: String): g1_2? = f[id] ?: g[id]

    /** Drops the wrapper of work [id]; the wake lock is let go once nothing runs in the foreground. */
    fun b(id: String): g1_2? {
        val removed = f.remove(id) ?: g.remove(id)
        if (f.isEmpty()) {
            a?.let { if (it.isHeld) it.release() }
            a = null
        }
        return removed
    }

    /** Starts the work [token] names unless it is already running; false when there is none or it runs. */
    fun g(token: v_2?, extras: androidx.work.WorkerParameters.a_2?): Boolean {
        val id = token?.a ?: return false
        synchronized(k) {
            if (c(id.a) != null) return false
            g[id.a] = g1_2(WorkSpec(id.a, generation = id.b))
        }
        return true
    }
}
