// Stands in for WorkManager's ForegroundInfo (shrunk u_2); its logger e0_2 is in e0_2.kt.
package androidx.work

import android.app.Notification

/** A foreground notification: its id [a], service type [b] and the notification [c]. */
open class u_2(@JvmField val a: Int, @JvmField val b: Int, @JvmField val c: Notification)
