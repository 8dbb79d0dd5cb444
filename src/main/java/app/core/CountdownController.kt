package app.core

import androidx.concurrent.futures.CallbackToFutureAdapter
import java.util.concurrent.Executor
import java.util.concurrent.ScheduledFuture

/**
 * One pending operation with a deadline: [ScheduledTask]s carry the [token] of the operation they
 * were scheduled for and, run on [executor], fail its [completer] when it times out or run its
 * [pendingAction] (the auto-cancel) when it is due. A new operation takes a new token.
 */
class CountdownController(val executor: Executor) {
    var token: Long = 0
    var scheduledFuture: ScheduledFuture<*>? = null
    var completer: CallbackToFutureAdapter.Completer<*>? = null
    var pendingAction: Runnable? = null

    /** Runs the operation's pending action once. */
    fun runPendingAction() {
        val action = pendingAction
        pendingAction = null
        action?.run()
    }
}
