// Stands in for Firebase Crashlytics' report sending: SessionReportingCoordinator.b handles a send task's result
// (whether the report went out); Utils.b (in Utils.kt) counts a latch down once a task is done.
package com.google.firebase.crashlytics.internal.common

import com.google.android.gms.tasks.Task
import java.util.concurrent.CountDownLatch

/** Sends crash reports; [sent] counts those that went out. */
open class SessionReportingCoordinator {
    var sent = 0

    companion object {
        @JvmStatic
        fun b(coordinator: SessionReportingCoordinator, task: Task<Any>): Boolean {
            val ok = task.isSuccessful
            if (ok) coordinator.sent++
            return ok
        }
    }
}
