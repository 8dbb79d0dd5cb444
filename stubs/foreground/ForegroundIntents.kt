// Stands in for WorkManager's foreground dispatcher's intent builder (SystemForegroundDispatcher's start intent),
// under the name the first commit's processor code imports.
package foreground

import android.content.Context
import android.content.Intent
import androidx.work.impl.foreground.SystemForegroundService
import androidx.work.impl.model.WorkGenerationalId
import androidx.work.u_2

/** Intents for the foreground service. */
object ForegroundIntents {
    /** The intent that starts work [id] in the foreground with [info]'s notification. */
    @JvmStatic
    fun startForegroundIntent(context: Context, id: WorkGenerationalId, info: u_2): Intent =
        Intent(context, SystemForegroundService::class.java)
            .setAction("ACTION_START_FOREGROUND")
            .putExtra("KEY_WORKSPEC_ID", id.workSpecId)
            .putExtra("KEY_GENERATION", id.generation)
            .putExtra("KEY_NOTIFICATION_ID", info.a)
            .putExtra("KEY_FOREGROUND_SERVICE_TYPE", info.b)
            .putExtra("KEY_NOTIFICATION", info.c)
}
