package callbacks

import android.app.PendingIntent
import android.app.RemoteAction

/**
 * A callback whose [kind] tells its job. Kind 9 runs the remote action [target] (a text classification's action)
 * by sending its intent; an intent cancelled meanwhile is left alone.
 */
class TaggedCallback(private val target: Any?, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            9 -> try {
                (target as RemoteAction).actionIntent.send()
            } catch (e: PendingIntent.CanceledException) {
                // The action's owner cancelled it; there is nothing to run.
            }
        }
    }
}
