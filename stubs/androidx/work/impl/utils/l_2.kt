// Stand-in for WorkManager's cancel helpers (androidx.work.impl.utils.CancelWorkRunnable) under the shrunk name l_2.
package androidx.work.impl.utils

import androidx.work.impl.t0_2
import java.util.UUID

/** Cancels work. */
object l_2 {
    /** Cancels the work with the spec id [workSpecId] on [manager]. */
    @JvmStatic
    fun a(manager: t0_2, workSpecId: String) {
        manager.workManager.cancelWorkById(UUID.fromString(workSpecId))
    }
}
