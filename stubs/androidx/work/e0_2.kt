// Stand-in for WorkManager's Logger under its shrunk name (e0_2): c = get, d = tagWithPrefix.
package androidx.work

import android.util.Log

/** WorkManager's log. */
open class e0_2 {
    fun debug(tag: String, message: String) {
        Log.d(tag, message)
    }

    companion object {
        private val logger = e0_2()

        @JvmStatic
        fun c(): e0_2 = logger

    }
}
