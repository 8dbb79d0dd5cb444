// Stand-in for androidx.core.app (ActivityCompat, NotificationManagerCompat, NotificationCompat,
// ActivityOptionsCompat): thin calls onto the framework.
package androidx.core.app

import android.app.Activity
import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle

/** Options of an activity start. */
open class ActivityOptionsCompat protected constructor(private val options: android.app.ActivityOptions?) {
    open fun toBundle(): Bundle? = options?.toBundle()

    companion object {
    }
}

/** The notification manager, on every API level. */
class NotificationManagerCompat private constructor(private val context: Context) {
    private val manager get() = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    fun areNotificationsEnabled(): Boolean = manager.areNotificationsEnabled()

    companion object {
        @JvmStatic fun from(context: Context) = NotificationManagerCompat(context)
    }
}

