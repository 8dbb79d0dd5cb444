// Stand-in for WorkManager's processor internals under their shrunk names: e0_2 = Logger (in androidx.work),
// q_2 = Processor, g1_2 = WorkerWrapper, f_2 = ExecutionListener, v_2 = StartStopToken, s0_2 = StartWorkRunnable,
// t0_2 = WorkManagerImpl; utils.l_2 = the cancel-by-name helper.
package androidx.work.impl

import android.content.Context
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.impl.model.WorkGenerationalId
import androidx.work.impl.model.WorkSpec

/** One piece of work being run, for the spec [a]. */
open class g1_2(@JvmField val a: WorkSpec)

/** Hears that the work [id] has run and whether it needs rescheduling. */
fun interface f_2 {
    fun d(id: WorkGenerationalId, needsReschedule: Boolean)
}

/** The token a start of the work [a] is made with. */
class v_2(@JvmField val a: WorkGenerationalId)

/**
 * Keeps the work being run: k = the lock, g = the wrappers by work spec id, j = the listeners told
 * when work has run; c looks a wrapper up, b removes it, g starts the work a token names.
 */
open class q_2 {
    @JvmField val k = Any()
    @JvmField val g = HashMap<String, g1_2>()
    @JvmField val j = ArrayList<f_2>()

    fun c(workSpecId: String): g1_2? = synchronized(k) { g[workSpecId] }

    fun b(workSpecId: String): g1_2? = synchronized(k) { g.remove(workSpecId) }

    /** Starts the work [token] names unless it is already running; false when there is none or it runs. */
    fun g(token: v_2?, extras: WorkerParameters.a_2?): Boolean {
        val id = token?.a ?: return false
        synchronized(k) {
            if (g.containsKey(id.workSpecId)) return false
            g[id.workSpecId] = g1_2(WorkSpec(id.workSpecId, id.generation))
        }
        return true
    }
}

/** Starts the work of a token on the processor [a]. */
open class s0_2(@JvmField val a: q_2)

/** WorkManager's implementation, for the context [b]. */
open class t0_2(@JvmField val b: Context) {
    val workManager: WorkManager get() = WorkManager.getInstance(b)
}
