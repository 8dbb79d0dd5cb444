package tasks

import io.radar.sdk.g_2
import io.radar.sdk.n_2

/**
 * A posted callback; [kind] tells which. Kind 5 tells the result callback [target] that the request ended
 * with the status [argument] and no event. The other kinds (3, 4: the dispatch runnable's lifecycle callbacks)
 * do nothing.
 */
class CallbackRunnable(private val kind: Int, private val target: Any?, private val argument: Any?) : Runnable {
    override fun run() {
        when (kind) {
            5 -> (target as g_2).onComplete(argument as n_2, null)
            else -> Unit
        }
    }
}
