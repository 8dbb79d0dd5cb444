// Stand-in for WorkManager's processor internals under their shrunk names: e0_2 = Logger (in androidx.work),
// q_2 = Processor and g1_2 = WorkerWrapper (in Processor.kt), f_2 = ExecutionListener, v_2 = StartStopToken, s0_2 = StartWorkRunnable,
// t0_2 = WorkManagerImpl; utils.l_2 = the cancel-by-name helper.
package androidx.work.impl

import android.content.Context
import androidx.work.WorkManager
import androidx.work.impl.model.WorkGenerationalId

/** Hears that the work [id] has run and whether it needs rescheduling. */
fun interface f_2 {
    fun d(id: WorkGenerationalId, needsReschedule: Boolean)
}

/** The token a start of the work [a] is made with. */
class v_2(@JvmField val a: WorkGenerationalId)

/** Starts the work of a token on the processor [a]. */
open class s0_2(@JvmField val a: q_2)

/** WorkManager's implementation, for the context [b]. */
open class t0_2(@JvmField val b: Context) {
    val workManager: WorkManager get() = WorkManager.getInstance(b)
}
