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

/** Activity calls that work on every API level. */
open class ActivityCompat protected constructor() : androidx.core.content.ContextCompat() {
    companion object {
        @JvmStatic fun requestPermissions(activity: Activity, permissions: Array<String>, requestCode: Int) =
            activity.requestPermissions(permissions, requestCode)

        @JvmStatic fun shouldShowRequestPermissionRationale(activity: Activity, permission: String) =
            activity.shouldShowRequestPermissionRationale(permission)

        @JvmStatic fun finishAffinity(activity: Activity) = activity.finishAffinity()
        @JvmStatic fun recreate(activity: Activity) = activity.recreate()
        @JvmStatic fun startActivityForResult(activity: Activity, intent: android.content.Intent, requestCode: Int, options: Bundle?) =
            @Suppress("DEPRECATION") activity.startActivityForResult(intent, requestCode, options)
    }
}

/** Options of an activity start. */
open class ActivityOptionsCompat protected constructor(private val options: android.app.ActivityOptions?) {
    open fun toBundle(): Bundle? = options?.toBundle()

    companion object {
        @JvmStatic fun makeCustomAnimation(context: Context, enterResId: Int, exitResId: Int) =
            ActivityOptionsCompat(android.app.ActivityOptions.makeCustomAnimation(context, enterResId, exitResId))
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

/** Builds notifications on every API level. */
open class NotificationCompat {
    open class Style

    class BigTextStyle : Style() {
        var text: CharSequence? = null
        fun bigText(cs: CharSequence?) = apply { text = cs }
    }

    class BigPictureStyle : Style() {
        var picture: Bitmap? = null
        fun bigPicture(b: Bitmap?) = apply { picture = b }
    }

    open class Builder(private val context: Context, private val channelId: String) {
        private val builder = Notification.Builder(context, channelId)

        fun setSmallIcon(icon: Int) = apply { builder.setSmallIcon(icon) }
        fun setLargeIcon(icon: Bitmap?) = apply { builder.setLargeIcon(icon) }
        fun setContentTitle(title: CharSequence?) = apply { builder.setContentTitle(title) }
        fun setContentText(text: CharSequence?) = apply { builder.setContentText(text) }
        fun setContentIntent(intent: PendingIntent?) = apply { builder.setContentIntent(intent) }
        fun setDeleteIntent(intent: PendingIntent?) = apply { builder.setDeleteIntent(intent) }
        fun setAutoCancel(autoCancel: Boolean) = apply { builder.setAutoCancel(autoCancel) }
        fun setPriority(priority: Int) = apply { }
        fun setColor(color: Int) = apply { builder.setColor(color) }
        fun setOngoing(ongoing: Boolean) = apply { builder.setOngoing(ongoing) }
        fun setExtras(extras: Bundle?) = apply { builder.setExtras(extras) }
        fun setStyle(style: Style?) = apply {
            when (style) {
                is BigTextStyle -> builder.setStyle(Notification.BigTextStyle().bigText(style.text))
                is BigPictureStyle -> builder.setStyle(Notification.BigPictureStyle().bigPicture(style.picture))
                else -> {}
            }
        }
        fun build(): Notification = builder.build()
    }

    companion object {
        const val PRIORITY_DEFAULT = 0
        const val PRIORITY_HIGH = 1
        const val PRIORITY_MAX = 2
        const val PRIORITY_LOW = -1
    }
}
