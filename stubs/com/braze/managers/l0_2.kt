// Stand-in for Braze's push-token registration under its shrunk name managers.l0_2: a messaging-token task that
// completes hands its token to [onToken]; a.(task) is the log text for a token task that failed.
package com.braze.managers

import com.google.android.gms.tasks.Task

/** Registers the push token a messaging task brings. */
open class l0_2(private val onToken: (String) -> Unit = {}) {
    companion object {
        /** The log text for a token task that failed. */
        @JvmStatic fun a(task: Task<*>): String = "Failed to retrieve the push token: " + task.exception

        /** [task] completed: a token it brings goes to [manager]. */
        @JvmStatic fun a(manager: l0_2, task: Task<*>) {
            if (task.isSuccessful) (task.result as? String)?.let(manager.onToken)
        }
    }
}
