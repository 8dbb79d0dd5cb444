// Stand-in for the Adobe SDK's in-app message listener under the name the first commit uses: [kind] tells whose
// listener it is (29 = the target preview's), [target] is that owner. Show failures are counted.
package listeners

import android.util.Log
import inapp.HtmlMessage

/** Hears a message being shown or dismissed. */
class TaggedListener(@JvmField val target: Any?, @JvmField val kind: Int) {
    fun onShow(message: HtmlMessage) {
        Log.d("Services", "Message shown (listener $kind)")
    }

    fun onDismiss(message: HtmlMessage) {
        Log.d("Services", "Message dismissed (listener $kind)")
    }

    companion object {
        @Volatile @JvmStatic var showFailures = 0
            private set

        /** A message could not be shown. */
        @JvmStatic fun notifyShowFailure() {
            showFailures++
            Log.w("Services", "Message failed to show")
        }
    }
}
