// Stands in for WorkManager's ForegroundInfo (shrunk u_2) and its logger (Logger, shrunk e0_2; c() = Logger.get()).
package androidx.work

import android.app.Notification

/** A foreground notification: its id [a], service type [b] and the notification [c]. */
open class u_2(@JvmField val a: Int, @JvmField val b: Int, @JvmField val c: Notification)

/** WorkManager's logger. */
open class e0_2 {
    companion object {
        private val instance = e0_2()

        @JvmStatic
        fun c(): e0_2 = instance
    }
}
