// Stands in for WorkManager's foreground service (androidx.work.impl.foreground.SystemForegroundService): it
// takes the start and notify intents; with no notification to show here, it stops once they are handled.
package androidx.work.impl.foreground

import android.app.Service
import android.content.Intent
import android.os.IBinder

/** The service that keeps foreground work running. */
open class SystemForegroundService : Service() {
    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        stopSelf(startId)
        return START_NOT_STICKY
    }
}
