// Stands in for WorkManager's utils under their shrunk names: t_2 = WorkForegroundUpdater (the processor b and
// the work spec table c), p_2 = WakeLocks (a makes a partial wake lock tagged for WorkManager).
package androidx.work.impl.utils

import android.content.Context
import android.os.PowerManager
import androidx.work.impl.model.WorkSpecDao
import androidx.work.impl.q_2

/** Moves running work into the foreground. */
open class t_2(@JvmField val b: q_2, @JvmField val c: WorkSpecDao)

/** Wake locks. */
object p_2 {
    @JvmStatic
    fun a(context: Context, tag: String): PowerManager.WakeLock {
        val powerManager = context.applicationContext.getSystemService(Context.POWER_SERVICE) as PowerManager
        return powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "WorkManager: $tag")
    }
}
