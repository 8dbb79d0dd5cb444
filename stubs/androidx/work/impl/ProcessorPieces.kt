// Stand-in for WorkManager's processor internals under their shrunk names (q_2 = Processor and g1_2 = WorkerWrapper
// are in Processor.kt): f_2 = ExecutionListener (v_2, the start token, is in StartStopTokens.kt), s0_2 = StartWorkRunnable,
// t0_2 = WorkManagerImpl; utils.l_2 = the cancel-by-name helper.
package androidx.work.impl

import android.content.Context
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.impl.model.WorkGenerationalId
import androidx.work.impl.model.WorkSpec

/** Hears that the work [id] has run and whether it needs rescheduling. */
fun interface f_2 {
    fun d(id: WorkGenerationalId, needsReschedule: Boolean)
}

/** Starts the work of a token on the processor [a]. */
open class s0_2(@JvmField val a: q_2)

/** WorkManager's implementation, for the context [b]. */
open class t0_2(@JvmField val b: Context) {
    val workManager: WorkManager get() = WorkManager.getInstance(b)
}
